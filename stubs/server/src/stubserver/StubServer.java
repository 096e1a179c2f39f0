/*
 * The stand-in for the merchant back end that the app's Retrofit interfaces (http/BaseHttpApi,
 * http/BaseHttpsApi) call. Plain Java: the JDK's HTTP server, Gson and zxing core (QR codes). Its data
 * is kept in memory, seeded from stubs/server/seed.json, and changed by the calls.
 *
 * Run it alone (from the repository root, after mvn compile):
 *   java -cp <build dir>/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar:\
 *            $HOME/.m2/repository/com/google/zxing/core/3.3.3/core-3.3.3.jar stubserver.StubServer 8090 [seed.json]
 * and point the app at it with -Dshop.server=http://127.0.0.1:8090.
 * Tests start it in-process: String base = StubServer.start(0); ... StubServer.stop();
 *
 * Every answer is JSON under /shop/, but the pictures under /shop/img/ (see Store). A route opened
 * with open() answers anyone; one added with on() needs the JSESSIONID cookie that appLongin.json
 * issued, and answers "fail" without it. Each group of endpoints is one class (SessionApi, …) whose
 * register(StubServer) the constructor calls.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StubServer {

    /** One endpoint: reads the call, answers with the JSON envelope. */
    public interface Route {
        JsonObject answer(Call call) throws Exception;
    }

    private static StubServer current;

    private final HttpServer http;
    private Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private StubServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(seed, base(http));
        http.createContext("/shop/", this::handle);
        http.createContext("/shop/img/", this::picture);
        SessionApi.register(this);
        MeApi.register(this);
        GoodsApi.register(this);
        MoneyApi.register(this);
        OrderApi.register(this);
        HomeApi.register(this);
    }

    private static String base(HttpServer http) {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : "stubs/server/seed.json")));
    }

    /**
     * Starts the server with fresh seed data and returns its base URL. Port 0 takes a free port,
     * or, while a server runs, keeps it (the app keeps its base URL) and only reseeds its data.
     */
    public static String start(int port) throws IOException {
        return start(port, new File("stubs/server/seed.json"));
    }

    static synchronized String start(int port, File seed) throws IOException {
        if (current == null || port != 0 && port != current.http.getAddress().getPort()) {
            stop();
            current = new StubServer(port, seed);
            current.http.start();
        } else {
            current.store = new Store(seed, base(current.http));
        }
        return base(current.http);
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current = null;
        }
    }

    /** The running server's data. */
    public static Store store() {
        return current.store;
    }

    /** The last verification code sent by phone_verify_code_app.json (no SMS goes out). */
    public static String lastCode() {
        return current.store.lastCode;
    }

    /** Adds an endpoint that needs a session; path is relative to /shop/. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds an endpoint that answers without a session. */
    public void open(String path, Route route) {
        on(path, route);
        open.add(path);
    }

    /** One page that a WebView shows: its HTML. */
    public interface Page {
        String html(Call call) throws Exception;
    }

    /** Adds a page answered as HTML to anyone (a WebView sends no session); path is relative to /shop/. */
    public void page(String path, Page page) {
        http.createContext("/shop/" + path, exchange -> {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String html;
            try {
                html = page.html(new Call(store, params, null));
            } catch (Exception e) {
                html = "<html><body>参数错误</body></html>";
            }
            send(exchange, 200, "text/html;charset=UTF-8", html);
        });
    }

    /** Serves the bytes of stubs/server/files/<path> to anyone (a download); path is relative to /shop/. */
    public void file(String path) {
        http.createContext("/shop/" + path, exchange -> {
            send(exchange, 200, "application/octet-stream",
                    java.nio.file.Files.readAllBytes(new File("stubs/server/files", path).toPath()));
        });
    }

    /** /shop/img/<name> → the store's picture of that name (typed by its extension), or 404. */
    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/shop/img/".length());
        byte[] bytes = store.picture(name);
        if (bytes == null) {
            send(exchange, 404, "{}");
            return;
        }
        send(exchange, 200, java.net.URLConnection.guessContentTypeFromName(name), bytes);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/shop/".length());
        Route route = routes.get(path);
        if (route == null) {
            send(exchange, 404, "{}");
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String session = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
        Call call = new Call(store, params, session);
        JsonObject answer;
        if (call.account == null && !open.contains(path)) {
            answer = Reply.fail("登录超时，请重新登录");
        } else {
            try {
                answer = route.answer(call);
            } catch (Exception e) {
                System.err.println(path + ": " + e);
                answer = Reply.fail("参数错误");
            }
        }
        send(exchange, 200, answer.toString());
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && "JSESSIONID".equals(kv[0])) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json;charset=UTF-8", body);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
