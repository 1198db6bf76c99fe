/*
 * Stand-in for the app's backend server (the real one cannot be had here): answers the endpoints
 * the hiring jobs call, from seed.json, keeping state for the life of the process.
 *
 * URL layout, for a server base S:
 *   S/api/gateway.php/{companyDomain}/...   API services (Bearer access token, except change_password)
 *   S/api/i.php/...                         pre-login service (login methods, app_token, MFA SMS, reset)
 *   S/{companyDomain}/token.php?request=... OAuth refresh grant and userInfo
 *   S/{companyDomain}/authorize.php         SSO browser step stand-in (302 to the redirect URI)
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final String HOST = "127.0.0.1";
    static final String API = "/api/gateway.php/{domain}/";
    static final String PRELOGIN = "/api/i.php/";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            Store store = Store.load();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
            StubServer server = new StubServer(http, store);
            new AuthApi(store).register(server);
            new HiringApi(store).register(server);
            http.createContext("/", server::handle);
            http.setExecutor(server.pool);
            http.start();
            store.printStartInfo(server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://" + HOST + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private volatile boolean maintenance;

    /** While on, every call is answered 503, as during a maintenance window. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    // ---- What the server sent, as the user would read it from a text or an email (for tests) ----

    /** The code last texted to this user's phone during a pending MFA sign-in, or null. */
    public String textedCode(String email) {
        return store.mfaPending.values().stream()
                .filter(p -> p.code != null && p.user.email.equalsIgnoreCase(email))
                .max(java.util.Comparator.comparing(p -> p.expires)).map(p -> p.code).orElse(null);
    }

    /** The password link last emailed to this user and not yet used, or null. */
    public String emailedPasswordLink(String email) {
        return store.resetTickets.values().stream()
                .filter(t -> !t.used && t.user.email.equalsIgnoreCase(email))
                .max(java.util.Comparator.comparing(t -> Long.parseLong(t.ticketId))).map(t -> t.link).orElse(null);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println(server.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private record Route(String method, String[] pattern, boolean auth, Handler handler) {
    }

    /** Registers a route; pattern segments in braces are path parameters. */
    void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, segments(pattern), auth, handler));
    }

    private static String[] segments(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            } else if (!pattern[i].equals(path[i])) {
                return null;
            }
        }
        return params;
    }

    private void handle(HttpExchange exchange) {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (ApiError e) {
            reply = Reply.json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, ApiError.oauthBody("internal_error", String.valueOf(e)));
        }
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println("[stubserver] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (query == null ? "" : "?" + query) + " -> " + reply.status);
        send(exchange, reply);
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        if (maintenance) {
            throw ApiError.api(503, "The service is down for maintenance; try again shortly");
        }
        String[] path = segments(exchange.getRequestURI().getRawPath());
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.pattern, path);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) {
                continue;
            }
            Call call = new Call(exchange, params);
            synchronized (store) {
                if (route.auth) {
                    call.session = store.authenticate(call.header("Authorization"), params.get("domain"));
                }
                return route.handler.handle(call);
            }
        }
        throw pathKnown ? ApiError.api(405, "Method not allowed") : ApiError.api(404, "No such endpoint");
    }

    private static void send(HttpExchange exchange, Reply reply) {
        try (exchange) {
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            if (reply.type != null) {
                exchange.getResponseHeaders().set("Content-Type", reply.type);
            }
            boolean empty = reply.body.length == 0;
            exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException e) {
            System.out.println("[stubserver] could not send response: " + e);
        }
    }

    // ---- request and response ----

    static final class Call {
        final Map<String, String> params;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] raw;
        final Headers headers;
        Store.Session session;
        private JsonObject body;

        Call(HttpExchange exchange, Map<String, String> params) throws IOException {
            this.params = params;
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            headers = exchange.getRequestHeaders();
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw ApiError.api(404, "Not found: " + params.get(name));
            }
        }

        String query(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        Integer queryInt(String name) {
            String value = query(name);
            try {
                return value == null ? null : Integer.valueOf(value);
            } catch (NumberFormatException e) {
                throw ApiError.api(400, "Query parameter " + name + " must be a number");
            }
        }

        /** The request body as a JSON object; form-encoded bodies are read too. */
        JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) {
                    body = new JsonObject();
                } else if (text.startsWith("{")) {
                    try {
                        body = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw ApiError.api(400, "Malformed JSON body");
                    }
                } else {
                    Map<String, String> form = new LinkedHashMap<>();
                    parseForm(text, form);
                    body = new JsonObject();
                    form.forEach(body::addProperty);
                }
            }
            return body;
        }

        /** A body field as text, or null when absent, null or blank. */
        String text(String name) {
            JsonElement value = body().get(name);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            String s = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            return s.isBlank() ? null : s;
        }

        Integer integer(String name) {
            String value = text(name);
            try {
                return value == null ? null : Integer.valueOf(value.trim());
            } catch (NumberFormatException e) {
                throw ApiError.api(400, "Field " + name + " must be a number");
            }
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", Store.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(JsonElement json) {
            return json(200, json);
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }

        static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/plain; charset=utf-8", ("Redirecting to " + location).getBytes(StandardCharsets.UTF_8));
            reply.headers.put("Location", location);
            return reply;
        }

        static Reply file(String type, byte[] bytes, String filename) {
            Reply reply = new Reply(200, type, bytes);
            reply.headers.put("Content-Disposition", "inline; filename=\"" + filename.replace("\"", "") + "\"");
            return reply;
        }
    }

    /** An error answer: the status plus a JSON body in one of the shapes the app parses. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        ApiError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }

        /** OAuth-style body: {"error": code, "error_description": text}, read as AuthenticationError. */
        static ApiError oauth(int status, String error, String description) {
            return new ApiError(status, oauthBody(error, description));
        }

        static JsonObject oauthBody(String error, String description) {
            JsonObject body = new JsonObject();
            body.addProperty("error", error);
            body.addProperty("error_description", description);
            return body;
        }

        /** API-style body: {"error": {"code", "message"}}, read as APIErrorResponseWrapper. */
        static ApiError api(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", String.valueOf(status));
            error.addProperty("message", message);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return new ApiError(status, body);
        }
    }
}
