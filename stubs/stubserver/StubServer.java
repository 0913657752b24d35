/*
 * Stand-in server (not the real game, pay, stats or config servers): one plain JVM process that answers every URL
 * the SDK calls, on port 80 and, for the https URLs, on port 443 with a self-signed certificate. The SDK's host names
 * reach it through the hosts file stubs/hosts (-Djdk.net.hosts.file). State is kept in memory in Store.
 * Start: java -cp <classes and dependencies> stubserver.StubServer [httpPort] [httpsPort]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One request as the routes see it: host, path, query and form parameters, raw body. */
    public static class Request {
        public String host;
        public String path;
        public String method;
        public String body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Route {
        String handle(Request request) throws Exception;
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();

    /** Registers a route for a path; "host/path" takes precedence over a bare "/path". */
    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    public static final String KEYSTORE_PASSWORD = "changeit";

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        String keystore = args.length > 2 ? args[2] : "target/stubserver.p12";
        AccountRoutes.register();
        PayRoutes.register();
        PlatformRoutes.register();
        SysariaRoutes.register();

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", StubServer::serve);
        http.start();
        if (httpsPort > 0) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            https.createContext("/", StubServer::serve);
            https.start();
        }
        System.out.println("stub server on " + httpPort + "/" + httpsPort);
    }

    /** Makes (once) a self-signed certificate for the https host names, with keytool. */
    private static SSLContext sslContext(String keystore) throws Exception {
        File file = new File(keystore);
        if (!file.exists()) {
            file.getAbsoluteFile().getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=pay.example",
                    "-ext", "SAN=dns:pay.example,dns:pay.gameportal.example,dns:pay.vendor.example,dns:portal.example,dns:server.example",
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD).inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpExchange ex) {
        int status = 200;
        String reply;
        try {
            Request r = new Request();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceAll(":\\d+$", "");
            r.path = ex.getRequestURI().getPath();
            r.method = ex.getRequestMethod();
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                r.headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            parse(ex.getRequestURI().getRawQuery(), r.params);
            r.body = read(ex.getRequestBody());
            String type = r.headers.get("content-type");
            if (type == null || type.contains("form-urlencoded") || !r.body.trim().startsWith("{")) {
                parse(r.body, r.params);
            }
            Route route = ROUTES.get(r.host + r.path);
            if (route == null) {
                route = ROUTES.get(r.path);
            }
            if (route == null) {
                status = 404;
                reply = "no route";
            } else {
                reply = route.handle(r);
            }
            System.out.println(r.method + " " + r.host + r.path + " " + r.params + " -> " + reply);
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
            e.printStackTrace();
        }
        try {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void parse(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
