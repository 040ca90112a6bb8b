// Stand-in for the talker look-up service that RolinkApiManager polls (RolinkApi.getTalkerInfo),
// for local runs and tests only. The client asks without arguments who is talking behind the
// gateway callsign right now; the answer comes from this stand-in's data file, read again on
// every request, so a run changes the talker by editing the file. Listens on loopback only.
//   GET /api/talker  -> 200 {"name": "<name>"}  (RolinkTalkerResponse)
//   no name in file  -> 404 {"error": "..."}    (client ignores non-2xx)
// Run: java stubs/talker-names/TalkerNames.java --port 8082 --data stubs/talker-names/talker.json
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalkerNames {
    public static void main(String[] args) throws IOException {
        int port = 8082;
        Path data = Path.of("stubs/talker-names/talker.json");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--data")) data = Path.of(args[i + 1]);
        }
        Path file = data;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/talker", ex -> lookUp(ex, file));
        server.createContext("/", ex -> reply(ex, 404, "{\"error\":\"Not found\"}"));
        server.start();
        System.out.println("talker-name stand-in on http://127.0.0.1:" + port + " answering from " + data);
    }

    /** The "name" string of the data file's JSON object, or null when there is none. */
    static String currentTalker(Path file) throws IOException {
        String str = "\"((?:[^\"\\\\]|\\\\.)*)\"";
        Matcher m = Pattern.compile("\"name\"\\s*:\\s*" + str).matcher(Files.readString(file));
        return m.find() && !m.group(1).isEmpty() ? unescape(m.group(1)) : null;
    }

    static void lookUp(HttpExchange ex, Path file) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/api/talker")) { reply(ex, 404, "{\"error\":\"Not found\"}"); return; }
        if (!ex.getRequestMethod().equals("GET")) { reply(ex, 405, "{\"error\":\"Method not allowed\"}"); return; }
        String name = currentTalker(file);
        if (name == null) { reply(ex, 404, "{\"error\":\"Nobody is talking\"}"); return; }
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
