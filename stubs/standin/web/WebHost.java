/*
 * Stand-in for the web services the app calls (every plain-http host it names; stubs/hosts maps
 * them to 127.0.0.1): one HTTP server on 127.0.0.1:80 that hands each request to the handler
 * registered for its Host header, and answers 404 with a JSON body for a host without one.
 * The handlers for the music, radio and cover services are registered by standin.web.WebServices.
 */
package standin.web;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.speaker.DaemonThreads;

public class WebHost implements HttpHandler {
    private final Map<String, HttpHandler> handlers = new ConcurrentHashMap<String, HttpHandler>();
    private final String address;
    private final int port;
    private HttpServer server;
    private ExecutorService pool;

    public WebHost() {
        this("127.0.0.1", 80);
    }

    public WebHost(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(address), port), 64);
        pool = Executors.newFixedThreadPool(4, new DaemonThreads("standin-web"));
        server.setExecutor(pool);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            try {
                pool.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            pool = null;
        }
    }

    /** Serves every request whose Host is host (any port); replaces an earlier handler. */
    public void register(String host, HttpHandler handler) {
        handlers.put(host.toLowerCase(Locale.ROOT), handler);
    }

    public void unregister(String host) {
        handlers.remove(host.toLowerCase(Locale.ROOT));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.trim().toLowerCase(Locale.ROOT);
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon) {
                host = host.substring(0, colon);
            }
            HttpHandler h = handlers.get(host);
            if (h != null) {
                h.handle(ex);
                return;
            }
            byte[] b = ("{\"error\":\"no such host\",\"host\":\"" + host.replace("\"", "") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(404, b.length);
            OutputStream out = ex.getResponseBody();
            out.write(b);
        } finally {
            ex.close();
        }
    }
}
