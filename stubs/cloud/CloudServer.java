/*
 * Stand-in for the app's cloud HTTP API (CloudApiService, HttpConfig's base URLs and the URLs that callers hand
 * ApiClient): the real cloud is a server that commands devices, so this is a plain stand-in. A small HTTP server on
 * loopback keeps accounts, families, rooms, devices, scenes, cameras and so on in memory (Store) and answers each
 * endpoint that a job calls from what the request carries. Each part adds its endpoints in its own *Routes class.
 * The app reaches it through one setting, the system property "cloud.url" (see CloudHost).
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {

    /** One endpoint: what it answers is serialised with Gson; a Reply sets the status and raw body. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply with its own status code and body (a String or byte[] goes out as it is, anything else as JSON). */
    public static class Reply {
        public final int status;
        public final Object body;
        /** Headers to send with it (a redirect's Location, say). */
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public static class Request {
        public String method;
        public String path;
        /** {name} parts of the route's pattern */
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON, or as a form (a=1&b=2) when it isn't JSON; an empty object when there is none. */
        public JsonObject json() {
            String text = bodyText().trim();
            if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
            JsonObject form = new JsonObject();
            for (Map.Entry<String, String> e : parseQuery(text).entrySet()) form.addProperty(e.getKey(), e.getValue());
            return form;
        }

        /** A value from the path, the query, or the body, in that order. */
        public String param(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (query.containsKey(name)) return query.get(name);
            return Store.text(json(), name);
        }

        /** The account that the bearer token belongs to, or null. */
        public JsonObject account(Store store) {
            String auth = headers.get("authorization");
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            return store.first("tokens", "access_token", auth.substring(7));
        }
    }

    /** A registered endpoint: its method, its path pattern with the names of its {name} parts, and its handler. */
    private static class Route {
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

    public static final Gson GSON = new Gson();

    public final Store store = new Store();
    /** Sends a message to the apps signed in on the hub as an account (uid); the hub sets it once it runs. */
    public java.util.function.BiConsumer<String, JsonObject> toApps = (uid, message) -> { };
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    /** Registers a route; pattern segments written {name} match any one segment. */
    public void route(String method, String pattern, Handler handler) {
        StringBuilder regex = new StringBuilder();
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pattern);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last))).append("/?");
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Starts the stand-in on loopback (port 0: any free port) with every part's routes. */
    public static CloudServer start(int port) throws IOException {
        CloudServer cloud = new CloudServer();
        StartRoutes.register(cloud);
        AccountRoutes.register(cloud);
        HomeRoutes.register(cloud);
        DevicesRoutes.register(cloud);
        ScenesRoutes.register(cloud);
        CamerasRoutes.register(cloud);
        SoundRoutes.register(cloud);
        ServeRoutes.register(cloud);
        UikitRoutes.register(cloud);
        cloud.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        cloud.server.createContext("/", cloud::serve);
        cloud.server.start();
        return cloud;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getRawPath();
        request.query.putAll(parseQuery(exchange.getRequestURI().getRawQuery()));
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = readAll(exchange.getRequestBody());
        Reply reply = new Reply(404, "{\"message\":\"no such endpoint\"}");
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!route.method.equals(request.method) || !m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) {
                request.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            try {
                Object out;
                synchronized (store) {
                    out = route.handler.handle(request);
                }
                reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
            } catch (Exception e) {
                reply = new Reply(500, "{\"message\":\"" + e + "\"}");
            }
            break;
        }
        Object body = reply.body;
        byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in alone: java cloud.CloudServer [port] */
    public static void main(String[] args) throws IOException {
        CloudServer cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud stand-in at " + cloud.url());
    }
}
