package channelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the channel server, which can't be had here: a small working replacement on this
 * machine (localhost:18980) that keeps users, orders and roles in memory. Each API takes a form
 * POST and answers {"code":0,"msg":"","data":{...}}; a code other than 0 refuses the call.
 * <p>
 * Start it alone with: java stubs/channelserver/ChannelServer.java
 */
public class ChannelServer {

    public static final int PORT = 18980;

    private final HttpServer server;
    /** Login name ("user:" + username or "mem:" + mem_id) to uid. */
    private final Map<String, String> users = new HashMap<>();
    /** cp_orderid to the order's fields, with the server's orderId and paid. */
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    /** uid + "/" + roleid to the role's last upload. */
    private final Map<String, Map<String, String>> roles = new HashMap<>();
    private int nextId = 10001;

    public ChannelServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sdk/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        new ChannelServer(PORT).start();
        System.out.println("channel server listening on localhost:" + PORT);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The fields of an order by its cp order id, or null. */
    public synchronized Map<String, String> order(String cpOrderId) {
        return orders.get(cpOrderId);
    }

    /** The last upload of a user's role, or null. */
    public synchronized Map<String, String> role(String uid, String roleId) {
        return roles.get(uid + "/" + roleId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        byte[] body = answer(exchange.getRequestURI().getPath(), form).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized String answer(String path, Map<String, String> form) {
        switch (path) {
            case "/sdk/login":
                return login(form);
            case "/sdk/order":
                return createOrder(form);
            case "/sdk/role":
                return uploadRole(form);
            case "/sdk/paycallback":
                return payCallback(form);
            default:
                return refuse("unknown api " + path);
        }
    }

    /** The debug channel logs in by username, the Gamedog channel by mem_id and user_token. */
    private String login(Map<String, String> form) {
        String key;
        if (!isEmpty(form.get("username"))) {
            key = "user:" + form.get("username");
        } else if (!isEmpty(form.get("mem_id")) && !isEmpty(form.get("user_token"))) {
            key = "mem:" + form.get("mem_id");
        } else {
            return refuse("username or mem_id and user_token required");
        }
        String uid = users.get(key);
        if (uid == null) {
            uid = String.valueOf(nextId++);
            users.put(key, uid);
        }
        return accept("{\"uid\":\"" + uid + "\",\"token\":\"" + UUID.randomUUID() + "\"}");
    }

    private String createOrder(Map<String, String> form) {
        if (isEmpty(form.get("uid")) || !users.containsValue(form.get("uid"))) {
            return refuse("unknown uid");
        }
        if (isEmpty(form.get("money"))) {
            return refuse("money required");
        }
        String orderId = String.valueOf(nextId++);
        Map<String, String> order = new HashMap<>(form);
        order.put("orderId", orderId);
        order.put("paid", "false");
        orders.put(form.get("cp_orderid"), order);
        return accept("{\"orderId\":\"" + orderId + "\"}");
    }

    private String uploadRole(Map<String, String> form) {
        if (isEmpty(form.get("uid")) || isEmpty(form.get("roleid"))) {
            return refuse("uid and roleid required");
        }
        roles.put(form.get("uid") + "/" + form.get("roleid"), new HashMap<>(form));
        return accept("{}");
    }

    private String payCallback(Map<String, String> form) {
        Map<String, String> order = orders.get(form.get("cpOrderId"));
        if (order == null) {
            return refuse("unknown order");
        }
        order.put("paid", "true");
        return accept("{}");
    }

    private static String accept(String data) {
        return "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
    }

    private static String refuse(String msg) {
        return "{\"code\":1,\"msg\":\"" + msg + "\",\"data\":{}}";
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (isEmpty(text)) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
