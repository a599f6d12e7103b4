// Part of the stand-in for the app's backend (stubs/server): the HTTP server that answers the app's calls.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's stand-in. The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort set
 * by the caller), so requests arrive in proxy form and are routed by the URI's host and path:
 * panel.training-host.example/api/METHOD and api.training-host.example/api/v1/METHOD are API calls
 * (form POST → JSON); files.training-host.example/{images,media,online}/NAME is media (GET, Range);
 * pay.training-host.example is the payment gateway's stand-in page (PaymentApi).
 */
public final class StubServer {
    public static final String PANEL_HOST = "panel.training-host.example";
    public static final String API_HOST = "api.training-host.example";
    public static final String FILES_HOST = "files.training-host.example";

    /** The areas of the backend, one line each. */
    private static final List<Api> APIS = Arrays.asList(
            new CoreApi(),
            new LoginApi(),
            new TrainingApi(),
            new PaymentApi(),
            new CourseApi(),
            new CommunityApi(),
            new SearchApi(),
            new MiscApi(),
            new ShopApi()
    );

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port, String dataFile) throws IOException {
        store = new Store(dataFile);
        for (Api api : APIS) api.register(routes, store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on port (0 = any free port) with the seed data of dataFile. */
    public static StubServer start(int port, String dataFile) throws IOException {
        StubServer stub = new StubServer(port, dataFile);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** java stubserver.StubServer [port [data.json]] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String data = args.length > 1 ? args[1] : "stubs/data.json";
        StubServer stub = start(port, data);
        System.out.println("stub server on port " + stub.port() + " (data " + data + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String header = ex.getRequestHeaders().getFirst("Host");
                host = header == null ? "" : header.replaceAll(":\\d+$", "");
            }
            String path = uri.getPath() == null ? "" : uri.getPath();
            if (host.equalsIgnoreCase(FILES_HOST)) {
                media(ex, path);
            } else if (host.equalsIgnoreCase(PANEL_HOST) && path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()));
            } else if (host.equalsIgnoreCase(API_HOST) && path.startsWith("/api/v1/")) {
                api(ex, path.substring("/api/v1/".length()));
            } else if (host.equalsIgnoreCase(PaymentApi.GATEWAY_HOST)) {
                gateway(ex, uri);
            } else {
                send(ex, "-", Reply.notFound("no such host or path: " + host + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, "-", Reply.of(500, Reply.status(false, String.valueOf(e))));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        // the session the app's NetModule sends with every call, as header_uuid, header_api_token, header_device_id
        for (String name : new String[]{"uuid", "api_token", "device_id"}) {
            String value = ex.getRequestHeaders().getFirst(name);
            if (value != null) form.put("header_" + name, value);
        }
        Handler handler = routes.get(method);
        Reply reply;
        if (handler == null) {
            reply = Reply.notFound("unknown method " + method);
        } else {
            synchronized (store) {
                reply = handler.handle(form);
            }
        }
        send(ex, method, reply);
    }

    /** The payment gateway's stand-in page (PaymentApi.gatewayPage), as HTML. */
    private void gateway(HttpExchange ex, URI uri) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), query);
        String page;
        synchronized (store) {
            page = PaymentApi.gatewayPage(store, uri.getPath(), query);
        }
        int code = page == null ? 404 : 200;
        byte[] body = (page == null ? "<html><body>not found</body></html>" : page).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        System.out.println("stub: gateway " + uri.getPath() + " " + code);
    }

    private void send(HttpExchange ex, String method, Reply reply) throws IOException {
        byte[] body = gson.toJson(reply.body == null ? new JsonObject() : reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        System.out.println("stub: " + method + " " + reply.code);
    }

    private void media(HttpExchange ex, String path) throws IOException {
        String[] parts = path.replaceFirst("^/", "").split("/", 2);
        byte[] bytes = parts.length == 2 ? store.media.served(parts[0], parts[1]) : null;
        String what = "file " + path;
        if (bytes == null || !(ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD"))) {
            send(ex, what, Reply.notFound("no such file " + path));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", Media.contentType(parts[0], parts[1]));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0, to = bytes.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            boolean ok = m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
            if (ok) {
                if (m.group(1).isEmpty()) {
                    from = Math.max(0, bytes.length - Integer.parseInt(m.group(2)));
                } else {
                    from = Integer.parseInt(m.group(1));
                    if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
                }
                ok = from <= to;
            }
            if (!ok) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                System.out.println("stub: " + what + " 416");
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        int length = to - from + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes, from, length);
            } catch (IOException e) {
                // the client stopped reading (a player seeking or a cancelled download)
            }
        }
        System.out.println("stub: " + what + " " + code);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
