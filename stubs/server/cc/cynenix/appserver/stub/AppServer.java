// Stand-in for the game's app server: a plain HTTP server on the JDK's com.sun.net.httpserver.
// It keeps the tokens and orders it gave out in memory.
//   /3601003?act=get_token&code=C&appkey=K    {"access_token":...} for a non-empty code; a new 360 user goes with it
//   /3601003?act=get_user&access_token=T      {"id":...,"name":...} for a token it gave out
//   /3601004?passportname=U&itemid=I&channelid=C   {"order_id":...}, new each time, for a non-empty user and item
// Anything else answers {"error":...}. Start it on its own: java -cp target/test-classes cc.cynenix.appserver.stub.AppServer 10007
package cc.cynenix.appserver.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AppServer {
    private final Map<String, String> userOfToken = new ConcurrentHashMap<>();
    private final AtomicInteger lastUserId = new AtomicInteger(10000);
    private final AtomicInteger lastOrderId = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        AppServer appServer = new AppServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/3601003", exchange -> answer(exchange, appServer.user(query(exchange))));
        server.createContext("/3601004", exchange -> answer(exchange, appServer.order(query(exchange))));
        server.start();
        return server;
    }

    private String user(Map<String, String> query) {
        if ("get_token".equals(query.get("act")) && !query.getOrDefault("code", "").isEmpty()) {
            String token = UUID.randomUUID().toString();
            userOfToken.put(token, String.valueOf(lastUserId.incrementAndGet()));
            return "{\"access_token\":\"" + token + "\"}";
        }
        String id = "get_user".equals(query.get("act")) ? userOfToken.get(query.getOrDefault("access_token", "")) : null;
        return id == null ? "{\"error\":\"refused\"}" : "{\"id\":\"" + id + "\",\"name\":\"player" + id + "\"}";
    }

    private String order(Map<String, String> query) {
        if (query.getOrDefault("passportname", "").isEmpty() || query.getOrDefault("itemid", "").isEmpty()) {
            return "{\"error\":\"no user or item\"}";
        }
        return "{\"order_id\":\"" + System.currentTimeMillis() + "-" + lastOrderId.incrementAndGet() + "\"}";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
