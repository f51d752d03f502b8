// Stand-in for the news sites whose feeds RssHandler reads (they can't be reached from here).
package stubs.news;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * A feed server on 127.0.0.1 for requests proxied to it (http.proxyHost/http.proxyPort): it answers
 * http://HOST/PATH with the sample feed kept in its folder as HOST/PATH, and 404 for a feed it lacks.
 */
public final class NewsSitesStandIn {

    private NewsSitesStandIn() {
    }

    /**
     * Starts the feed server on the given port (0 for any free one) with the feeds under root.
     */
    public static HttpServer start(int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            File feed = new File(new File(root, String.valueOf(uri.getHost())), uri.getPath());
            if (feed.isFile()) {
                byte[] body = Files.readAllBytes(feed.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/xml");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Runs the feed server: arguments are the port and the feeds' folder (stubs/news by default).
     */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/news"));
    }

}
