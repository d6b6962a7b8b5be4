// Stand-in for the Twitter API server, which can't be had here: serves
// 1.1/statuses/show.json?id=N from the tweets stored as tweets/N.json in its folder (404 for an
// unknown id), and the media files under media/ (GET and HEAD, with Content-Length). "{base}" in a
// stored tweet becomes this server's own address. It listens on the loopback address only.
// Run: java stubs/twitterserver/TwitterApiServer.java [folder] [port]
package twitterserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TwitterApiServer {
    private final HttpServer server;
    private final Path folder;

    public TwitterApiServer(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/1.1/statuses/show.json", this::show);
        server.createContext("/media/", this::media);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void show(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        // Only id is read, unlike the real API, so trim_user, include_entities and tweet_mode
        // change nothing; "id=20&trim_user=true" gives "20", and "id=x" gives "", which leads to a
        // 404.
        String id = query == null ? "" : query.replaceAll("(^|.*&)id=([0-9]*).*", "$2");
        Path tweet = folder.resolve("tweets").resolve(id + ".json");
        if (id.isEmpty() || !Files.isRegularFile(tweet)) {
            send(exchange, 404, "{\"errors\":[{\"code\":144,\"message\":\"No status found with that ID.\"}]}"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = new String(Files.readAllBytes(tweet), StandardCharsets.UTF_8).replace("{base}", baseUrl());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(folder.resolve("media")) || !Files.isRegularFile(file)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        // Every media file is sent as video/mp4, images too, unlike Twitter's media hosts.
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(Files.size(file)));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        send(exchange, 200, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/twitterserver").toAbsolutePath();
        TwitterApiServer server = new TwitterApiServer(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Twitter API stand-in at " + server.baseUrl());
    }
}
