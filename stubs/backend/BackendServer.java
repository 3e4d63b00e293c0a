/*
 * Backend stand-in: a small HTTP server on loopback that answers the app's Retrofit calls in place
 * of its real servers, which don't exist here. Its state (stores, menu, customers, carts, coupons,
 * orders, config) lives in BackendState, seeded from stubs/backend/seed.json; every reply is
 * computed from that state and the request.
 *
 * Routes are a table of "METHOD /path/{param}" patterns, matched in the order added; each area
 * adds its own with a register(BackendServer, BackendState) class such as StartEndpoints.
 *
 * Settings (system properties): backend.port (0 = any free port), backend.seed (the data file),
 * backend.url (the base URL the app uses: Util.getBaseUrl2 and Util.getBaseUrl read it).
 * ensureRunning() starts one server per JVM and sets backend.url; run standalone with
 *   java -cp target/classes:<gson jar> backend.BackendServer [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static final String URL_PROPERTY = "backend.url";
    public static final String PORT_PROPERTY = "backend.port";
    public static final String SEED_PROPERTY = "backend.seed";
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request as a handler sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> params;
        private final HttpExchange exchange;
        private final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> params,
                HttpExchange exchange, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.params = params;
            this.exchange = exchange;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** "loopback" for a call from this machine, else the caller's IP address. */
        public String remoteAddress() {
            InetAddress address = exchange.getRemoteAddress().getAddress();
            return address.isLoopbackAddress() ? "loopback" : address.getHostAddress();
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The query value, or the fallback when absent or empty. */
        public String query(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The body as a JSON object: a JSON body as is, a form body as string fields, else empty. */
        public JsonObject json() {
            if (body.isEmpty()) return new JsonObject();
            if (body.trim().startsWith("{")) return JsonParser.parseString(body).getAsJsonObject();
            JsonObject form = new JsonObject();
            parseQuery(body).forEach(form::addProperty);
            return form;
        }
    }

    /** A status and a JSON body. */
    public static final class Reply {
        final int status;
        final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        /** The error body the app's callbacks read: status "error" and errors[0] header/message. */
        public static Reply error(int status, String header, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("header", header);
            error.addProperty("message", message);
            JsonObject body = new JsonObject();
            body.addProperty("status", "error");
            body.add("errors", GSON.toJsonTree(Collections.singletonList(error)));
            return new Reply(status, body);
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private static BackendServer shared;

    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private final BackendState state;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(BackendState state, int port) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        StartEndpoints.register(this, state);
        LoginEndpoints.register(this, state);
        HomeEndpoints.register(this, state);
        PaymentEndpoints.register(this, state); // ahead of OrderEndpoints' /orders/{id}, which would take checkDuplicateOrder
        OrderEndpoints.register(this, state);
        ProfileEndpoints.register(this, state);
        CouponEndpoints.register(this, state);
        AccountEndpoints.register(this, state);
        FeedbackEndpoints.register(this, state);
        DealEndpoints.register(this, state);
        CartEndpoints.register(this, state);
        OldPaymentEndpoints.register(this, state);
        DrawerEndpoints.register(this, state);
        LocationEndpoints.register(this, state);
        TrackingEndpoints.register(this, state);
        OldHomeEndpoints.register(this, state);
        SgEndpoints.register(this, state);
    }

    /** Starts a server on 127.0.0.1 with the given state; port 0 picks a free port. */
    public static BackendServer start(BackendState state, int port) throws IOException {
        BackendServer backend = new BackendServer(state, port);
        backend.server.start();
        return backend;
    }

    /**
     * Starts the JVM's one server from the seed file and the port setting unless backend.url is
     * already set, and returns the base URL. Call it before the app's classes load.
     */
    public static synchronized String ensureRunning() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        if (url != null && !url.isEmpty()) return url;
        shared = start(BackendState.load(Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED))),
                Integer.getInteger(PORT_PROPERTY, 0));
        Runtime.getRuntime().addShutdownHook(new Thread(shared::stop));
        System.setProperty(URL_PROPERTY, shared.baseUrl());
        return shared.baseUrl();
    }

    /** The server ensureRunning() started in this class loader, or null. */
    public static synchronized BackendServer shared() {
        return shared;
    }

    /** Adds a route; "{name}" in the pattern matches one path segment. */
    public BackendServer route(String method, String pathPattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pathPattern);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pathPattern.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pathPattern.substring(last)));
        synchronized (routes) {
            routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
        }
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public BackendState state() {
        return state;
    }

    /** "METHOD /path" of every request served so far, in order. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return answering.get() > 0;
    }

    private void serve(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        requestLog.add(method + " " + path);
        Reply reply;
        byte[] bytes;
        // One request at a time, its reply serialized before the next: the handlers read and write
        // the state's shared objects, and a reply may hold some of them.
        synchronized (state) {
            try {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                reply = dispatch(method, path, exchange, body);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.error(500, "Server error", String.valueOf(e));
            }
            bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Each reply is computed from the live state, so no copy may be kept and served again.
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(String method, String rawPath, HttpExchange exchange, String body) throws Exception {
        List<Route> table;
        synchronized (routes) {
            table = new ArrayList<>(routes);
        }
        for (Route route : table) {
            if (!route.method.equals(method)) continue;
            Matcher m = route.pattern.matcher(rawPath);
            if (!m.matches()) continue;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            return route.handler.handle(new Request(method, decode(rawPath), query, params, exchange, body));
        }
        System.err.println("backend stand-in: no route for " + method + " " + rawPath);
        return Reply.error(404, "Not found", "No stand-in route for " + method + " " + rawPath);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(decode(pair), "");
            else map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty(PORT_PROPERTY, args[0]);
        System.clearProperty(URL_PROPERTY);
        System.out.println("backend stand-in at " + ensureRunning());
        Thread.currentThread().join();
    }
}
