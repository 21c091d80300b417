package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the more-apps web service that the game's more-apps URLs name. It serves, on
 * loopback, the app list in stubs/moreapps/apps.json at /more_app_bar.php, the icons in
 * stubs/moreapps/icons/ at /icons/NAME, and at /go/NAME a redirect to /icons/NAME; anything else is
 * 404. It answers requests sent to it as an HTTP proxy, so pointHere() sets the JVM's
 * http.proxyHost and http.proxyPort to it and the code's own host names reach it unchanged.
 */
public class MoreAppsServer {
    public final File dataDir;
    public final HttpServer server;

    public MoreAppsServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void pointHere() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", Integer.toString(port()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.equals("/more_app_bar.php")) {
            send(exchange, 200, Files.readAllBytes(new File(dataDir, "apps.json").toPath()));
        } else if (path.startsWith("/go/")) {
            exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/" + name);
            send(exchange, 302, new byte[0]);
        } else if (path.startsWith("/icons/") && new File(dataDir, "icons/" + name).isFile()) {
            send(exchange, 200, Files.readAllBytes(new File(dataDir, "icons/" + name).toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
