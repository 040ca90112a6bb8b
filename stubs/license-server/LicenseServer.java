// Stand-in for the licence backend, for local runs and tests only. It ALWAYS refuses: every
// endpoint the client calls answers in the JSON shape the client decodes, with success false and
// an error, and it never grants a tier. Listens on loopback only.
//   POST /api/validate       {email, deviceId, deviceName} -> {success:false, error}
//                            (LicenseRepository.execute: activate, refresh, device list)
//   POST /api/remove-device  {email, deviceId}             -> {success:false, error}
//                            (RemoveDeviceCoroutine)
// Run: java stubs/license-server/LicenseServer.java --port 8081
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenseServer {
    public static void main(String[] args) throws IOException {
        int port = 8081;
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/validate", ex -> refuse(ex, List.of("email", "deviceId", "deviceName")));
        server.createContext("/api/remove-device", ex -> refuse(ex, List.of("email", "deviceId")));
        server.createContext("/", ex -> reply(ex, 404, "Not found"));
        server.start();
        System.out.println("licence stand-in (always refuses) on http://127.0.0.1:" + port);
    }

    /** Checks the request the client sends, then refuses it; the reason names what was wrong. */
    static void refuse(HttpExchange ex, List<String> fields) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.equals(ex.getHttpContext().getPath())) { reply(ex, 404, "Not found"); return; }
        if (!ex.getRequestMethod().equals("POST")) { reply(ex, 405, "Method not allowed"); return; }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : fields) {
            if (stringField(body, field) == null) { reply(ex, 400, "Missing field: " + field); return; }
        }
        String email = stringField(body, "email");
        System.out.println("refused " + path + " for " + email);
        reply(ex, 403, path.endsWith("validate")
                ? "No license found for " + email
                : "Device not removed: no license found for " + email);
    }

    static String stringField(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** The client reads success/error from the body whatever the status; the status marks the refusal. */
    static void reply(HttpExchange ex, int status, String error) throws IOException {
        String escaped = error.replace("\\", "\\\\").replace("\"", "\\\"");
        byte[] out = ("{\"success\":false,\"error\":\"" + escaped + "\"}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
}
