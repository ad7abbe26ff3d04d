// Stand-in for the maker's list server: a small HTTP server on the loopback address that serves the
// list documents, GET /<token> answering with the file <dataDir>/<token>.json (404 when absent).
// Run alone: java listserver.ListServer [port] [dataDir] (defaults 8642, stubs/listserver/data).
package listserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListServer {
    public final HttpServer server;
    public final File dataDir;
    /** Request URIs in the order they arrived (path and query). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public ListServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    void serve(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(dataDir, name + ".json");
        boolean found = name.matches("[A-Za-z0-9_-]+") && file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", found ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public ListServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give as "listserver.url". */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        File dir = new File(args.length > 1 ? args[1] : "stubs/listserver/data");
        ListServer listServer = new ListServer(port, dir).start();
        System.out.println("List server on " + listServer.baseUrl() + " serving " + dir.getAbsolutePath());
    }
}
