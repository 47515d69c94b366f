// Stand-in for the JSON bin server (jsonbin) that the app reads its restaurants from: a small HTTP
// server on a free loopback port that answers GET /b/<id>/latest with the stored bin <id>.json of
// its folder, and 404 for an id it doesn't hold.
package jsonbin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class JsonBinServer {
    private final HttpServer server;

    public JsonBinServer(Path bins) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/b/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            Path bin = path.length == 4 && path[3].equals("latest") && path[2].matches("\\w+")
                    ? bins.resolve(path[2] + ".json") : null;
            boolean found = exchange.getRequestMethod().equals("GET") && bin != null && Files.isRegularFile(bin);
            byte[] body = found ? Files.readAllBytes(bin) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base address to point the app at, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }
}
