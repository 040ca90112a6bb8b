// Stand-in for the talker look-up service that RolinkApiManager polls (RolinkApi.getTalkerInfo),
// for local runs and tests only. Answers from its own data file, a flat JSON object of
// callsign -> name (talkers.json). Listens on loopback only.
//   GET /api/talker?callsign=<callsign>  -> 200 {"name": "<name>"}   (RolinkTalkerResponse)
//   unknown callsign                     -> 404 {"error": "..."}     (client ignores non-2xx)
// Run: java stubs/talker-names/TalkerNames.java --port 8082 --data stubs/talker-names/talkers.json
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalkerNames {
    public static void main(String[] args) throws IOException {
        int port = 8082;
        Path data = Path.of("stubs/talker-names/talkers.json");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--data")) data = Path.of(args[i + 1]);
        }
        Map<String, String> names = load(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/talker", ex -> lookUp(ex, names));
        server.createContext("/", ex -> reply(ex, 404, "{\"error\":\"Not found\"}"));
        server.start();
        System.out.println("talker-name stand-in on http://127.0.0.1:" + port + " with " + names.size() + " entries from " + data);
    }

    /** Reads "key": "value" pairs of a flat JSON object. */
    static Map<String, String> load(Path file) throws IOException {
        Map<String, String> names = new HashMap<>();
        String str = "\"((?:[^\"\\\\]|\\\\.)*)\"";
        Matcher m = Pattern.compile(str + "\\s*:\\s*" + str).matcher(Files.readString(file));
        while (m.find()) names.put(unescape(m.group(1)), unescape(m.group(2)));
        return names;
    }

    static void lookUp(HttpExchange ex, Map<String, String> names) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/api/talker")) { reply(ex, 404, "{\"error\":\"Not found\"}"); return; }
        if (!ex.getRequestMethod().equals("GET")) { reply(ex, 405, "{\"error\":\"Method not allowed\"}"); return; }
        String callsign = null;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("callsign=")) callsign = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
            }
        }
        if (callsign == null || callsign.isEmpty()) { reply(ex, 400, "{\"error\":\"callsign is required\"}"); return; }
        String name = names.get(callsign);
        if (name == null) { reply(ex, 404, "{\"error\":\"Unknown callsign: " + escape(callsign) + "\"}"); return; }
        reply(ex, 200, "{\"name\":\"" + escape(name) + "\"}");
    }

    static String unescape(String s) { return s.replace("\\\"", "\"").replace("\\\\", "\\"); }

    static String escape(String s) { return s.replace("\\", "\\\\").replace("\"", "\\\""); }

    static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
}
