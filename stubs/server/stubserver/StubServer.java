/*
 * Stand-in for the app's remote servers (the horoscope API and the mantra file host), which can't be
 * had here: a small local HTTP server on the JDK's com.sun.net.httpserver.
 *   GET .../horoscope?day=|week=|month=|year=&language=  predictions from stubs/server/predictions.tsv
 *       (the 12 sign texts of the requested period kind in the language, the English ones nested as
 *       "EN", and the requested period as "Date"); 404 for a language the file lacks, 204 for an
 *       empty period.
 *   GET /files/<name>  the file stubs/server/files/<name>, 404 when missing.
 * Run from the project folder: java stubs/server/stubserver/StubServer.java PORT; tests call StubServer.start(0).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    static final Path DIR = Path.of("stubs", "server");
    static final String[] SIGNS = {"ARIES", "TAURUS", "GEMINI", "CANCER", "LEO", "VIRGO", "LIBRA", "SCORPIO",
            "SAGITTARIUS", "CAPRICORN", "AQUARIUS", "PISCES"};
    /** Horoscope requests answered since start. */
    public static final AtomicInteger horoscopeRequests = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    /** Starts the server on the port (0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            Path file = DIR.resolve("files").resolve(path.substring("/files/".length())).normalize();
            if (file.startsWith(DIR.resolve("files")) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, ("no file " + path).getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.endsWith("/horoscope")) {
            horoscopeRequests.incrementAndGet();
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String part : raw == null ? new String[0] : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String kind = null;
            for (String key : new String[]{"day", "week", "month", "year"}) {
                if (kind == null && query.containsKey(key)) {
                    kind = key;
                }
            }
            String period = kind == null ? null : query.get(kind);
            Map<String, String> local = texts(kind, query.getOrDefault("language", "EN").toUpperCase());
            if (period == null || period.isEmpty()) {
                send(exchange, 204, null);
            } else if (local.isEmpty()) {
                send(exchange, 404, ("{\"error\":\"no predictions for language " + query.get("language") + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                String body = "{" + json(local) + ",\"EN\":{" + json(texts(kind, "EN")) + "},\"Date\":" + quote(period) + "}";
                send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
            }
        } else {
            send(exchange, 404, ("no route " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The sign texts of one period kind (day, week, month or year) in one language: predictions.tsv
     * lines "KIND<tab>LANGUAGE<tab>SIGN<tab>text".
     */
    static Map<String, String> texts(String kind, String language) throws IOException {
        Map<String, String> texts = new LinkedHashMap<>();
        for (String line : Files.readAllLines(DIR.resolve("predictions.tsv"), StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t", 4);
            if (cells.length == 4 && cells[0].equals(kind) && cells[1].equals(language)) {
                texts.put(cells[2], cells[3]);
            }
        }
        return texts;
    }

    static String json(Map<String, String> texts) {
        StringBuilder out = new StringBuilder();
        for (String sign : SIGNS) {
            out.append(out.length() == 0 ? "" : ",").append(quote(sign)).append(':').append(quote(texts.getOrDefault(sign, "")));
        }
        return out.toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", exchange.getRequestURI().getPath().startsWith("/files/")
                ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
