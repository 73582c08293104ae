// Stand-in servers for the hosts the app talks to and that can't be had here: one small server on
// loopback that answers the app's backend (ServerHost: portal/api, app and ss hosts of each host
// type), the article CDN, the passport host (sign-in), the ad hosts, the YD task server (YdTaskApi)
// and the stats hosts, each by the name the request carries in its Host header. Plain HTTP on ports 80, 8081 and
// 8082; HTTPS on 443 with the key in the file named by javax.net.ssl.trustStore (the same file
// makes the test JVM trust it).
// Started by a test in-process (start(File)) or on its own (main: java ... StandInServer data.json).
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Plain ports: 80 for URLs without a port, 8081 and 8082 for the YD ad and log hosts. */
    static final int[] HTTP_PORTS = {80, 8081, 8082};
    static final int HTTPS_PORT = 443;

    private static StandInServer running;

    public final Backend backend;
    public final PassportHost passport;
    public final AdHosts ads;
    public final YdTaskApi yd;
    public final StatsCollector stats;
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(8);

    private StandInServer(JSONObject data) {
        passport = new PassportHost();
        backend = new Backend(data, passport);
        ads = new AdHosts();
        yd = new YdTaskApi(data);
        stats = new StatsCollector(backend);
    }

    /**
     * Starts the stand-ins on loopback with the given data file (channels, articles, settings: see
     * Backend), stopping one that this class started before. A test stops it when it is done
     * (stopRunning), since each Robolectric sandbox has its own copy of this class.
     */
    public static synchronized StandInServer start(File dataFile) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        return start(data);
    }

    public static synchronized StandInServer start(JSONObject data) throws IOException {
        stopRunning();
        StandInServer server = new StandInServer(data == null ? new JSONObject() : data);
        try {
            server.listen();
        } catch (IOException e) {
            server.stop();
            throw e;
        }
        running = server;
        return server;
    }

    public static synchronized StandInServer get() {
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    /** The last SMS code the backend or the passport host sent to this phone number, or null. */
    public String smsCode(String mobile) {
        String code;
        synchronized (backend) {
            code = backend.users.smsCode(mobile);
        }
        return code != null ? code : passport.smsCode(mobile);
    }

    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : System.getProperty("standin.data", "stubs/com/sohu/infonews/standin/standin-data.json");
        start(new File(path));
        log("running with " + path);
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    private void listen() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        for (int port : HTTP_PORTS) {
            HttpServer server = null;
            for (int tries = 1; server == null; tries++) {
                try {
                    server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
                } catch (java.net.BindException e) {
                    // A stand-in that the test before has just stopped can hold the port for a moment.
                    if (tries == 50) {
                        throw new IOException("port " + port + " is taken (a stand-in of another test still running?)", e);
                    }
                    LockSupport.parkNanos(100_000_000L);
                }
            }
            add(server);
        }
        String keyFile = System.getProperty("javax.net.ssl.trustStore");
        if (keyFile != null && new File(keyFile).isFile()) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyFile,
                    System.getProperty("javax.net.ssl.trustStorePassword", "standin"))));
            add(server);
        }
    }

    private void add(HttpServer server) {
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    private static SSLContext sslContext(String keyFile, String password) throws IOException {
        try (InputStream in = new FileInputStream(keyFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS builds its tables of curves on its first engine, from the security providers
            // first at that time; Robolectric puts Conscrypt first for each test, whose EC parameters
            // refuse some of those curves, and every handshake after that fails. Build them now.
            context.createSSLEngine();
            return context;
        } catch (Exception e) {
            throw new IOException("stand-in key " + keyFile + ": " + e, e);
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        executor.shutdownNow();
    }

    private void serve(HttpExchange httpExchange) throws IOException {
        Exchange.Reply reply;
        try {
            Exchange ex = new Exchange(httpExchange);
            reply = route(ex);
            if (reply == null) {
                log("no stand-in for " + ex.method + " " + ex.host + ex.rawPath);
                reply = Exchange.Reply.text(404, "no stand-in for " + ex.host + ex.rawPath);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Exchange.Reply.text(500, String.valueOf(e));
        }
        httpExchange.getResponseHeaders().set("Content-Type", reply.contentType);
        httpExchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = httpExchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Exchange.Reply route(Exchange ex) {
        String host = ex.host;
        if (host.endsWith("portal.example")) {
            return backend.handle(ex);
        }
        // the article CDN, from the data file's article: its page (UriRouter's default article URL, which
        // the summary page's web view opens) and its detail (the summary page's detail URL)
        if ((host.equals("cdn.news.example") || host.equals("c.cdn.example")) && ex.path.startsWith("article/")) {
            String code = ex.path.substring("article/".length());
            synchronized (backend) {
                return host.equals("c.cdn.example") ? backend.content.cdnDetail(code) : backend.content.sharePage(code);
            }
        }
        if (host.endsWith("accounts.example")) {
            return passport.handle(ex);
        }
        if (host.equals("a.stats.example") || host.equals("stats.example") || host.endsWith("stats-dev.example")
                || host.equals("analytics.example")) {
            return stats.handle(ex);
        }
        if (YdTaskApi.serves(host)) {
            return yd.handle(ex);
        }
        if (AdHosts.serves(host)) {
            return ads.handle(ex);
        }
        return null;
    }
}
