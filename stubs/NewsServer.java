package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the newspaper's web server (http://news.example), which can't be had here. It
 * answers the app's three requests from stubs/news.tsv (per line, tab-separated: id, Link code,
 * title, news, url, adddate, picture) and the files in stubs/pictures:
 * /app/news.php?Link=CODE, /app/newsdetail.php?ID=N and /images/pictures/NAME.
 * The app keeps its URLs: its JVM uses this server as its HTTP proxy.
 * Alone: java stubs/NewsServer.java PORT (run from the project's root).
 */
public class NewsServer {
    public static HttpServer start(int port) throws IOException {
        List<String[]> stories = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/news.tsv"))) {
            stories.add(line.split("\t", -1));
        }
        stories.sort((a, b) -> b[5].compareTo(a[5])); // newest first
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
            byte[] body = null;
            if (path.equals("/app/news.php") || path.equals("/app/newsdetail.php")) {
                int key = path.equals("/app/news.php") ? 1 : 0;
                StringBuilder json = new StringBuilder("[");
                for (String[] s : stories) {
                    if (s[key].equals(value)) {
                        json.append(json.length() > 1 ? "," : "").append(String.format(
                                "{\"id\":\"%s\",\"title\":\"%s\",\"news\":\"%s\",\"url\":\"%s\",\"adddate\":\"%s\",\"picture\":\"%s\"}",
                                s[0], quote(s[2]), quote(s[3]), quote(s[4]), s[5], quote(s[6])));
                    }
                }
                body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/images/pictures/")) {
                Path picture = Paths.get("stubs/pictures", path.substring("/images/pictures/".length()));
                body = Files.isRegularFile(picture) ? Files.readAllBytes(picture) : null;
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Starts the server on a free port and points this JVM's http and https proxies at it, so no
     * request leaves this machine.
     */
    public static HttpServer proxy() throws IOException {
        HttpServer server = start(0);
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getAddress().getPort()));
        }
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("News server stand-in on 127.0.0.1:" + args[0]);
    }
}
