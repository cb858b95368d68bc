/*
 * Stand-in for the account server and the content servers, which can't be had here. It serves
 * /api/login, /api/heart, /api/recharge and /api/youtube, and every file under the data folder at
 * /data/<relative path>. Accounts are unpaid: a login or heartbeat answers state -3 (expired) with
 * its tips and a recharge is refused; only tests set paid, which makes them succeed.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** False: every account is unpaid. Only tests set it. */
    public static volatile boolean paid;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final File dataDir;

    private StandInServer(File dataDir) throws IOException {
        // Made canonical because data() compares each file's canonical path against this path; a
        // relative or symlinked folder would otherwise never match, and every file would answer
        // 404.
        this.dataDir = dataDir.getCanonicalFile();
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::api);
        server.createContext("/data/", this::data);
        // Handlers run on the pool's threads, not the test thread, which is why paid is volatile.
        server.setExecutor(pool);
    }

    /** Starts a server on a free port of 127.0.0.1 that serves dataDir. */
    public static StandInServer start(File dataDir) throws IOException {
        StandInServer s = new StandInServer(dataDir);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        // stop(0) closes at once without waiting for open exchanges; shutdownNow then interrupts
        // the pool's threads.
        server.stop(0);
        pool.shutdownNow();
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // The endpoint name is everything after /api/, so /api/login?id=a gives login, while
        // /api/login/x matches no case and answers 404.
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        String id = q.getOrDefault("id", "");
        // The user is id when it is present and non-empty, else dev: both ?id=&dev=box1 and
        // ?dev=box1 give box1.
        String usr = id.isEmpty() ? q.getOrDefault("dev", "") : id;
        switch (name) {
            case "login":
            case "heart":
                // The user goes through str, so quotes and backslashes in it can't break the JSON.
                send(ex, 200, paid
                        ? "{\"state\":1,\"usrID\":" + str(usr) + ",\"expire\":\"365\"}"
                        : "{\"state\":-3,\"usrID\":" + str(usr) + ",\"expire\":\"0\",\"errTipsHead\":\"Account expired\","
                        + "\"errTips\":\"The subscription of " + esc(usr) + " has expired. Recharge with a card or change user.\"}",
                        "application/json");
                break;
            case "recharge":
                // paid concatenates as the bare literal true or false, so ok is a JSON boolean,
                // not a string.
                send(ex, 200, "{\"ok\":" + paid + ",\"info\":" + str(paid ? "Card accepted" : "Card refused") + "}",
                        "application/json");
                break;
            case "youtube": {
                // https://www.youtube.com/watch?v=NAME plays data/video/NAME.mp4 when that file exists.
                String url = q.getOrDefault("url", "");
                // v is the text after the first v= up to the next &: watch?v=abc&t=10 gives abc,
                // and a url without v= gives the empty string and a 404.
                String v = url.contains("v=") ? url.substring(url.indexOf("v=") + 2).split("&")[0] : "";
                String path = "video/" + v + ".mp4";
                if (!v.isEmpty() && file(path).isFile()) {
                    // The answer holds the path relative to the data folder, such as
                    // video/abc.mp4, which the /data/ context serves.
                    send(ex, 200, "{\"url\":" + str(path) + "}", "application/json");
                } else {
                    send(ex, 404, "{}", "application/json");
                }
                break;
            }
            default:
                send(ex, 404, "{}", "application/json");
        }
    }

    private void data(HttpExchange ex) throws IOException {
        File f = file(ex.getRequestURI().getPath().substring("/data/".length()));
        // Only regular files whose canonical path lies under dataDir are served. The added
        // separator stops a sibling folder whose name merely starts with the data folder's name
        // from passing, and a path with .. that resolves outside answers 404.
        if (!f.isFile() || !f.getCanonicalPath().startsWith(dataDir.getPath() + File.separator)) {
            send(ex, 404, "", "text/plain");
            return;
        }
        String n = f.getName();
        // The content type comes from the extension alone; anything but .json, .png or .mp4 goes
        // out as application/octet-stream.
        String type = n.endsWith(".json") ? "application/json" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    private File file(String relPath) {
        return new File(dataDir, relPath);
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        // For HttpServer, a length of -1 means no body and 0 means chunked, so an empty body, such
        // as the 404 from data(), sends -1.
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /**
     * Splits on & and then on the first =: a=1&b maps a to 1 and b to the empty string, a repeated
     * key keeps its last value, and a null query gives an empty map.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String esc(String s) {
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // is not doubled again; a"b comes out as a\"b.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String str(String s) {
        return "\"" + esc(s) + "\"";
    }
}
