package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/* Stand-in for the publisher's web panel, which can't be had here. It answers
   /Adminpanel/CategoryJson.php?adz with DIR/ads.json and /Adminpanel/image/NAME with DIR/NAME,
   also when asked as an HTTP proxy, and prints each request. Run: java stubs/publisher/Panel.java PORT DIR */
public class Panel {

    public static HttpServer start(int port, Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Adminpanel/CategoryJson.php", exchange ->
                send(exchange, "adz".equals(exchange.getRequestURI().getQuery()) ? dir.resolve("ads.json") : null));
        server.createContext("/Adminpanel/image/", exchange ->
                send(exchange, dir.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName())));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, Path file) throws IOException {
        System.out.println("panel: GET " + exchange.getRequestURI());
        boolean found = file != null && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("panel: serving " + args[1] + " on 127.0.0.1:" + args[0]);
    }
}
