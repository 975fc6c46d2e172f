// Part of the backend stand-in (see StandInServer): the upload service that replaces Aliyun VOD.
// "ali_up/callInterface" (a form route) hands out an upload address and a one-upload token; "vod/upload"
// takes a file's raw bytes (POST body, not a form) with ?kind=image|video&ext=<extension>, authenticated
// by that token (header X-Upload-Auth) or by the config's access key pair (headers X-Access-Key-Id and
// X-Access-Key-Secret), and stores it in a temporary directory made at start; "img/upload/<name>" and
// "video/upload/<name>" serve the stored files.
package com.talberia.shenshi.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.refuse;
import static com.talberia.shenshi.server.StandInServer.str;

class UploadRoutes {
    private final StandInServer server;
    /** Where uploads go: outside the repository, removed when the JVM exits. */
    private final File dir;
    /** Each token handed out and not used yet, with the id the file it lets in will be stored under. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Each stored video's id and file name. */
    private final Map<String, String> videos = new HashMap<>();

    UploadRoutes(StandInServer server) throws IOException {
        this.server = server;
        dir = Files.createTempDirectory("shenshi-uploads").toFile();
        dir.deleteOnExit();
        server.route("ali_up/callInterface", (form, base) -> {
            String id = UUID.randomUUID().toString().replace("-", "");
            String token = UUID.randomUUID().toString();
            tokens.put(token, id);
            JsonObject reply = new JsonObject();
            reply.addProperty("UploadAddress", base + "vod/upload");
            reply.addProperty("UploadAuth", token);
            reply.addProperty("ImageId", id);
            reply.addProperty("RequestId", UUID.randomUUID().toString());
            return ok(reply);
        });
        server.handle("vod/upload", this::upload);
        server.handle("img/upload/", exchange -> serve(exchange, "img/upload/"));
        server.handle("video/upload/", exchange -> serve(exchange, "video/upload/"));
    }

    /** The path a stored video is served at ("video/upload/<file>", after the server's base), or null. */
    String videoPath(String videoId) {
        synchronized (server) {
            String name = videos.get(videoId);
            return name == null ? null : "video/upload/" + name;
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/vod/upload")) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, StandInServer.fail("20001"));
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, HttpURLConnection.HTTP_BAD_METHOD, refuse("POST the file's bytes"));
            return;
        }
        byte[] bytes = StandInServer.readAll(exchange.getRequestBody());
        Map<String, String> query = StandInServer.parse(exchange.getRequestURI().getRawQuery());
        String kind = query.getOrDefault("kind", "");
        String ext = query.getOrDefault("ext", kind.equals("video") ? "mp4" : "jpg").toLowerCase();
        if (!kind.equals("image") && !kind.equals("video") || !ext.matches("[a-z0-9]{1,5}")) {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, refuse("kind must be image or video, ext a file extension"));
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("X-Upload-Auth");
        String keyId = exchange.getRequestHeaders().getFirst("X-Access-Key-Id");
        String keySecret = exchange.getRequestHeaders().getFirst("X-Access-Key-Secret");
        int code;
        JsonObject reply;
        synchronized (server) {
            JsonObject config = server.data.getAsJsonObject("config");
            String id = null;
            if (auth != null) {
                id = tokens.remove(auth);
            } else if (keyId != null && keyId.equals(str(config, "ali_key_id"))
                    && keySecret != null && keySecret.equals(str(config, "ali_key_secret"))) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            if (id == null) {
                code = HttpURLConnection.HTTP_FORBIDDEN;
                reply = refuse("upload refused: unknown upload auth or access key");
            } else {
                String name = id + "." + ext;
                File file = new File(dir, name);
                Files.write(file.toPath(), bytes);
                file.deleteOnExit();
                code = HttpURLConnection.HTTP_OK;
                reply = ok(new JsonObject());
                if (kind.equals("video")) {
                    videos.put(id, name);
                    reply.addProperty("video_id", id);
                }
                reply.addProperty("object", "upload/" + name);
            }
        }
        send(exchange, code, reply);
    }

    /** A stored file under the prefix: images as image/png or image/jpeg by extension, videos as video/mp4. */
    private void serve(HttpExchange exchange, String prefix) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length() + 1);
        File file = new File(dir, name);
        boolean video = prefix.startsWith("video/");
        if (!name.matches("[a-z0-9]+\\.[a-z0-9]{1,5}") || !file.isFile() || video != isVideo(name)) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, StandInServer.fail("20001"));
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type",
                video ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private boolean isVideo(String name) {
        synchronized (server) {
            return videos.containsValue(name);
        }
    }

    private static void send(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
