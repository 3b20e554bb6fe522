/*
 * Stand-in for the platform's backend, which can't be had here. Serves every API host name of
 * stubs/hosts on 127.0.0.1, http on port 80 and https on port 443, from the in-memory Store.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Answers one "module/action"; returns the reply or throws Fail. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** The envelope's status, info and data. */
    public record Reply(int status, String info, Object data) {
    }

    /** Reply data sent as it is, as an HTML page (a page the app's WebView loads), not in the envelope. */
    public record Page(String html) {
    }

    /** A failure reply (status other than 200, e.g. 202 login needed). */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final HttpHandler HANDLER = StubServer::handle;
    private static final String KEY = "stub.server";

    static {
        System.setProperty("java.awt.headless", "true");
        try {
            Store.load(System.getProperty("stub.seed", "stubs/server/seed.json"));
        } catch (Exception e) {
            throw new IllegalStateException("seed not loaded", e);
        }
        Endpoints.register();
        StartEndpoints.register();
        CityEndpoints.register();
        TeacherEndpoints.register();
        OrderEndpoints.register();
        LessonEndpoints.register();
        AccountEndpoints.register();
        WalletEndpoints.register();
        MessageEndpoints.register();
        OldEndpoints.register();
        OldTeacherEndpoints.register();
        OldTeacherPageEndpoints.register();
        OldAccountEndpoints.register();
        OldMessageEndpoints.register();
    }

    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    public static Reply ok(String info, Object data) {
        return new Reply(200, info, data);
    }

    /** One page of items as {"list":[...],"page_info":{page,pagesize,count,total_page}}. */
    public static Reply page(Request request, List<?> items) throws JSONException {
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("pagesize", 20));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JSONObject info = new JSONObject().put("page", page).put("pagesize", size)
                .put("count", items.size()).put("total_page", (items.size() + size - 1) / size);
        JSONObject data = new JSONObject().put("list", new JSONArray(new ArrayList<Object>(items.subList(from, to))))
                .put("page_info", info);
        return ok(from == to ? "暂无数据" : "获取成功", data);
    }

    /**
     * Starts both listeners once per JVM. Each Robolectric sandbox loads its own copy of this class,
     * so the listeners are kept in the system properties and the calling copy's handler (and Store)
     * is put in place.
     */
    public static void start() throws Exception {
        Properties props = System.getProperties();
        synchronized (props) {
            if (props.get(KEY + ".handler") == HANDLER) {
                return;
            }
            HttpServer[] servers = (HttpServer[]) props.get(KEY);
            if (servers == null) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                servers = new HttpServer[] { HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https };
                for (HttpServer server : servers) {
                    server.createContext("/", HANDLER);
                    server.start();
                }
            } else {
                for (HttpServer server : servers) {
                    server.removeContext("/");
                    server.createContext("/", HANDLER);
                }
            }
            props.put(KEY, servers);
            props.put(KEY + ".handler", HANDLER);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server: http://127.0.0.1:80, https://127.0.0.1:443");
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance(new File(System.getProperty("stub.keystore", "target/stub.jks")), password);
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        // Robolectric puts Conscrypt first among the security providers, and the JDK's TLS server
        // then fails to set up its named groups. Set them up once without Conscrypt.
        Provider[] providers = Security.getProviders();
        for (Provider provider : providers) {
            if (provider.getName().startsWith("Conscrypt")) {
                Security.removeProvider(provider.getName());
            }
        }
        try {
            context.createSSLEngine();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getName().startsWith("Conscrypt")) {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            // A path starting with "//" reaches URI as an authority: put it back.
            URI uri = exchange.getRequestURI();
            String raw = (uri.getAuthority() == null ? "" : "/" + uri.getAuthority()) + uri.getPath();
            String path = raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
            if (path.startsWith("images/")) {
                Images.serve(exchange, path);
                return;
            }
            Request request = new Request(exchange, path);
            Reply reply = dispatch(request);
            System.out.println(request.method + " " + path + " " + request.params.keySet() + " -> " + reply.status() + " " + reply.info());
            if (reply.data() instanceof Page page) {
                byte[] html = page.html().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                exchange.sendResponseHeaders(200, html.length);
                exchange.getResponseBody().write(html);
                return;
            }
            JSONObject body = new JSONObject().put("status", reply.status()).put("info", reply.info())
                    .put("data", reply.data() == null ? JSONObject.NULL : reply.data());
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private static Reply dispatch(Request request) {
        Handler handler = ROUTES.get(request.path);
        try {
            return handler == null ? new Reply(404, "接口不存在", null) : handler.handle(request);
        } catch (Fail fail) {
            return new Reply(fail.status, fail.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Reply(500, "服务器异常", null);
        }
    }
}
