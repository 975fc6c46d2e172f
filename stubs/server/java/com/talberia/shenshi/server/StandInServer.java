// Stand-in for the app's backend, which can't be had: a small working server on the JDK's
// com.sun.net.httpserver. It answers the paths the app posts to (form fields in, JSON out with the keys
// of the app's Bean classes), from in-memory state seeded from ../data.json, and serves the images in
// ../img and ../web. It does not check request signatures. Start: mvn -q test-compile exec:java [-Dexec.args=PORT]
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StandInServer {
    /** One path's work: the form in, the reply out. "base" is this server's own address, ending in "/". */
    public interface Route {
        JsonObject handle(Map<String, String> form, String base);
    }

    /** A web page under a path prefix; "rest" is the path after the prefix. */
    public interface Page {
        String html(String rest, String base);
    }

    static final int PAGE_SIZE = 10;

    public static final File DIR = new File("stubs/server");
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    /** What only a test's own call sets: "activity:uid:id" and the like. No start, setting or seed does. */
    final Set<String> paid = new HashSet<>();
    /** The seed data, changed in place by the routes. */
    final JsonObject data;
    final SmsSender sms = new SmsSender();
    /** The uploaded files: where other routes find a stored video by its id. */
    final UploadRoutes uploads;

    public StandInServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File(DIR, "data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        new SendRoutes(this);
        new MyHomeRoutes(this);
        new PortraitRoutes(this);
        new AlbumRoutes(this);
        new VideoRoutes(this);
        new PostRoutes(this);
        new YuepaiRoutes(this);
        new NoticeRoutes(this);
        new PayPages(this);
        uploads = new UploadRoutes(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in at " + server.base());
    }

    /** This server's address, ending in "/": what the app's url setting points at. */
    public String base() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the SMS stand-in "sent" to this phone, or null. */
    public String smsCode(String phone) {
        return sms.lastCode(phone);
    }

    /** What a user's payment would record (a test's own call only): the activity is paid for. */
    public synchronized void payActivity(String userId, String activityId) {
        paid.add("activity:" + userId + ":" + activityId);
    }

    /** What a user's payment would record (a test's own call only): the appointment is paid for. */
    public synchronized void payYuepai(String userId, String yuepaiId) {
        paid.add("yuepai:" + userId + ":" + yuepaiId);
    }

    /** The same for an album: the buyer's order, and the sale in its author's earnings. */
    public synchronized void payGoods(String userId, String goodsId) {
        paid.add("goods:" + userId + ":" + goodsId);
        JsonObject goods = find("goods", "goods_id", goodsId);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId);
        order.addProperty("goods_id", goodsId);
        list("orders").add(order);
        JsonObject sale = new JsonObject();
        sale.addProperty("seller_id", goods.get("user_id").getAsString());
        sale.addProperty("buyer_id", userId);
        sale.addProperty("goods_id", goodsId);
        sale.addProperty("sale", goods.get("price").getAsString());
        sale.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        list("sales").add(sale);
    }

    /** The named list of the server's state, as JSON, for a test to read. */
    public synchronized String state(String name) {
        return list(name).toString();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** A path (or path prefix, ending in "/") whose requests the handler takes whole, body and all. */
    void handle(String path, HttpHandler handler) {
        http.createContext("/" + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = HttpURLConnection.HTTP_OK;
        Route route = routes.get(path);
        File file = new File(DIR, path);
        String prefix = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        while (!prefix.isEmpty() && !pages.containsKey(prefix)) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/', prefix.length() - 2) + 1);
        }
        if (route != null) {
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            form.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            String host = exchange.getRequestHeaders().getFirst("Host");
            JsonObject reply;
            synchronized (this) {
                reply = route.handle(form, "http://" + host + "/");
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        } else if (pages.containsKey(prefix)) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String html;
            synchronized (this) {
                html = pages.get(prefix).html(path.substring(prefix.length()), "http://" + host + "/");
            }
            body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if ((path.startsWith("img/") || path.startsWith("web/")) && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else {
            body = fail("20001").toString().getBytes(StandardCharsets.UTF_8);
            code = HttpURLConnection.HTTP_NOT_FOUND;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A reply with status "20000" and the given data beside it. */
    static JsonObject ok(JsonObject reply) {
        reply.addProperty("status", "20000");
        return reply;
    }

    /** A reply with status "20000" and one named value. */
    static JsonObject ok(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.add(key, value);
        return ok(reply);
    }

    /** "20001" when there is nothing, "20003" when a request is refused. */
    static JsonObject fail(String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    static JsonObject refuse(String message) {
        JsonObject reply = fail("20003");
        reply.addProperty("message", message);
        return reply;
    }

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** One page (the form's "page", from 1) of items under key: "20001" when the page is empty. */
    static JsonObject page(JsonArray items, Map<String, String> form, String key) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            // the first page
        }
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            slice.add(items.get(i));
        }
        JsonObject reply = slice.size() == 0 ? fail("20001") : ok(new JsonObject());
        reply.add(key, slice);
        return reply;
    }

    /** A copy of the item with only the given keys. */
    static JsonObject pick(JsonObject item, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (item.has(key)) {
                copy.add(key, item.get(key));
            }
        }
        return copy;
    }

    /** Whether the user has an entry for the item (key = itemId) in the named list: a like, a collect... */
    synchronized boolean has(String list, String key, String userId, String itemId) {
        for (JsonElement entry : list(list)) {
            JsonObject e = entry.getAsJsonObject();
            if (str(e, "user_id").equals(userId) && str(e, key).equals(itemId)) {
                return true;
            }
        }
        return false;
    }

    /** Adds (on; for a known user) or removes the user's entry for the item; whether it is there now. */
    synchronized boolean mark(String list, String key, String userId, String itemId, boolean on) {
        if (on && !has(list, key, userId, itemId) && user(userId).has("user_id")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", userId);
            entry.addProperty(key, itemId);
            list(list).add(entry);
        }
        for (int i = list(list).size() - 1; !on && i >= 0; i--) {
            JsonObject e = list(list).get(i).getAsJsonObject();
            if (str(e, "user_id").equals(userId) && str(e, key).equals(itemId)) {
                list(list).remove(i);
            }
        }
        return has(list, key, userId, itemId);
    }

    /** The form's user likes (flag "1") or takes back the like of the item the form names by key; the reply the screens read. */
    JsonObject like(String list, String key, Map<String, String> form, String flag) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type_end", mark(list, key, form.get("user_id"), form.get(key), "1".equals(form.get(flag))) ? "in" : "out");
        return ok(reply);
    }

    /** Whether the user sees all of a priced item of this kind ("goods", "video"...): it is free, paid for, or the user holds the VIP flag. */
    boolean readable(String kind, JsonObject item, String id, String userId, String vipFlag) {
        return str(item, "price").equals("0.00") || paid.contains(kind + ":" + userId + ":" + id) || "1".equals(str(user(userId), vipFlag));
    }

    /** How many entries of the named list are for the item. */
    int count(String list, String key, String itemId) {
        return MyHomeRoutes.newestFirst(list(list), key, itemId).size();
    }

    /** The item's value under key, "" when it has none. */
    static String str(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    /** The user with this id; the empty user when there is none. */
    JsonObject user(String userId) {
        JsonObject user = find("users", "user_id", userId == null ? "" : userId);
        return user == null ? new JsonObject() : user;
    }

    /** The first item of the named list whose key holds value, or null. */
    JsonObject find(String name, String key, String value) {
        for (JsonElement item : list(name)) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
