package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app and its SDKs talk to (the taxi backend; directions, search,
 * version checks, offline bundles, road closures and announcements), on one port of this machine,
 * with the JDK's com.sun.net.httpserver. It works on what it is sent and on the data files under
 * stubs/server/data. Each area registers its paths in its own class.
 *
 * Alone:  java ... stubserver.StubServer PORT [DATA_DIR]   (see the README)
 * Tests:  StubServer.startFromSetting() starts it once on the port of the server.url property.
 */
public final class StubServer {

    /** One request: its path, query, headers and body, with the body read as JSON or as a form. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final HttpExchange exchange;
        public final String body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            this.path = uri.getPath();
            this.query = parseForm(uri.getRawQuery());
            this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(body));
            }
        }

        /** A query parameter, else a form field, else null. */
        public String param(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * The body as a JSON object: the raw body, or the one form field the app's asynctasks post
         * (the JSON text under an empty name, or alone), or the form fields themselves.
         */
        public JsonObject json() {
            String text = body.trim();
            if (!form.isEmpty()) {
                Map.Entry<String, String> only = form.size() == 1 ? form.entrySet().iterator().next() : null;
                // `=<urlencoded json>` puts the JSON in the value, a bare `<urlencoded json>` in the name
                text = only == null ? "" : (only.getValue().isEmpty() ? only.getKey() : only.getValue()).trim();
                if (!text.startsWith("{")) {
                    JsonObject o = new JsonObject();
                    form.forEach(o::addProperty);
                    return o;
                }
            }
            if (text.isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** What a path does: returns the reply (a JSON-able object, a String, or a Reply). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply with its own status, type and bytes. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new Gson();
    private static StubServer running;

    public final Path data;
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        TaxiBackend.register(this);
        MapServices.register(this);
        Directions.register(this);
        Search.register(this);
        OfflineBundles.register(this);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Serves {@code path} and everything below it; the longest registered prefix wins. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String best = null;
            for (String prefix : routes.keySet()) {
                if (request.path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
            }
            Object reply = best == null ? new Reply(404, "text/plain", ("no route " + request.path).getBytes(StandardCharsets.UTF_8))
                    : routes.get(best).handle(request);
            send(exchange, reply);
        } catch (Exception e) {
            send(exchange, new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Object reply) throws IOException {
        Reply r = reply instanceof Reply ? (Reply) reply
                : new Reply(200, "application/json; charset=utf-8",
                (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", r.type);
        exchange.sendResponseHeaders(r.status, r.bytes.length == 0 ? -1 : r.bytes.length);
        if (r.bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(r.bytes);
            }
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Starts the server once on the port of the server.url system property (the test
     * configuration sets it). A port already bound by this JVM's own server is taken as running.
     */
    public static synchronized void startFromSetting() throws IOException {
        if (running != null) return;
        URI url = URI.create(System.getProperty("server.url", "http://127.0.0.1:8089/"));
        try {
            running = new StubServer(url.getPort(), Paths.get(System.getProperty("stub.data", "stubs/server/data")));
        } catch (BindException alreadyServing) {
            // another class loader of this test run started it
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        new StubServer(port, data);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/ serving " + data.toAbsolutePath());
    }
}
