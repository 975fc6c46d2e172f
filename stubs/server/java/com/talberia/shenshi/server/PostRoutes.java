// Part of the backend stand-in (see StandInServer): the posts ("publish/" tricks): the feeds, posts by
// tag, details, likes, comments, forwards, tags, and publishing picture and video posts; and the
// user-status check (my_home/check_user_status).
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.talberia.shenshi.server.StandInServer.fail;
import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.page;
import static com.talberia.shenshi.server.StandInServer.pick;
import static com.talberia.shenshi.server.StandInServer.refuse;
import static com.talberia.shenshi.server.StandInServer.str;

class PostRoutes {
    private final StandInServer server;

    PostRoutes(StandInServer server) {
        this.server = server;
        server.route("publish/tag_list", (form, base) -> ok("tag_list", server.list("tags").deepCopy()));
        server.route("publish/tricks", (form, base) -> feed(form, base, PostRoutes::square, false));
        server.route("publish/hot_tricks", (form, base) -> feed(form, base, PostRoutes::square, true));
        server.route("publish/remen_tricks", (form, base) -> feed(form, base, post -> square(post) && "1".equals(str(post, "is_star")), false));
        server.route("publish/tricks_by_star", (form, base) -> feed(form, base,
                post -> square(post) && server.has("follows", "follow_id", form.get("user_id"), str(post, "user_id")), false));
        // A tag's posts, from the square and the appointments alike.
        server.route("publish/tricks_by_tag", (form, base) -> feed(form, base,
                post -> post.getAsJsonArray("tag_ids").contains(new JsonPrimitive(form.getOrDefault("tag_id", ""))), false));
        server.route("publish/tricks_detail", (form, base) -> {
            JsonObject post = server.find("posts", "news_id", form.getOrDefault("news_id", ""));
            if (post == null) {
                return fail("20001");
            }
            post.addProperty("liulanliang", post.get("liulanliang").getAsInt() + 1);
            JsonObject row = row(post, form.get("user_id"), base);
            JsonObject detail = pick(row, "news_id", "news_type", "news_title", "video_cover", "video_url", "nick_name", "user_img", "liulanliang");
            detail.addProperty("user_id", str(post, "user_id"));
            detail.addProperty("zan_count", String.valueOf(row.get("zan_count").getAsInt()));
            detail.addProperty("is_zan", String.valueOf(row.get("is_zan").getAsInt()));
            detail.addProperty("zan", String.valueOf(row.get("zan").getAsInt()));
            detail.add("message_count", row.get("message_count"));
            detail.addProperty("zhuanfa_count", String.valueOf(server.count("forwards", "news_id", str(post, "news_id"))));
            detail.add("news_pic_detail", row.get("news_detail"));
            detail.addProperty("dingbu_title", "帖子详情");
            detail.addProperty("is_pinglun", "1");
            detail.addProperty("is_pinglun_text", "");
            JsonObject reply = new JsonObject();
            reply.add("news_detail", detail);
            reply.add("zhuanfa_array", row.get("zhuanfa_array"));
            return ok(reply);
        });
        Comments comments = new Comments(server, "tricks_comments", "news_id", "posts");
        server.route("publish/tricks_detail_comment_list", (form, base) -> comments.listing(form));
        server.route("publish/tricks_comment_detail", (form, base) -> comments.listing(form));
        server.route("publish/comment_post", (form, base) -> comments.posting(form));
        server.route("publish/tricks_zan", (form, base) -> server.like("tricks_zans", "news_id", form, "type_in"));
        server.route("publish/in_zhuanfa", (form, base) -> {
            if (server.find("posts", "news_id", form.getOrDefault("news_id", "")) == null || !server.user(form.get("user_id")).has("user_id")) {
                return fail("20001");
            }
            JsonObject forward = new JsonObject();
            forward.addProperty("user_id", form.get("user_id"));
            forward.addProperty("news_id", form.get("news_id"));
            server.list("forwards").add(forward);
            return ok(new JsonObject());
        });
        server.route("my_home/check_user_status", (form, base) -> {
            JsonObject user = server.find("users", "phone", form.getOrDefault("phone_number", ""));
            JsonObject reply = new JsonObject();
            reply.addProperty("is_open", user == null ? "1" : str(user, "is_open"));
            reply.addProperty("is_jiahao", "1");
            return ok(reply);
        });
        server.route("publish/inimg", (form, base) -> publish(form, "1"));
        server.route("publish/invideo", (form, base) -> publish(form, "2"));
    }

    /** A feed: the posts that pass the filter, the newest (or, for hot, the most liked) first. */
    private JsonObject feed(Map<String, String> form, String base, Predicate<JsonObject> filter, boolean hot) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : server.list("posts")) {
            if (filter.test(post.getAsJsonObject())) {
                posts.add(0, post.getAsJsonObject());
            }
        }
        if (hot) {
            posts.sort((a, b) -> server.count("tricks_zans", "news_id", str(b, "news_id")) - server.count("tricks_zans", "news_id", str(a, "news_id")));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject post : posts) {
            rows.add(row(post, form.get("user_id"), base));
        }
        return page(rows, form, "news_list");
    }

    /** A post of the square (type_id "1"); appointment posts are "2". */
    static boolean square(JsonObject post) {
        return "1".equals(str(post, "type_id"));
    }

    /** The post as MomentEntity's rows read it. */
    JsonObject row(JsonObject post, String userId, String base) {
        String id = str(post, "news_id");
        JsonObject author = server.user(str(post, "user_id"));
        JsonObject row = pick(post, "news_id", "news_type", "news_title", "is_star", "video_cover");
        if (post.has("video_url")) {
            row.addProperty("video_url", base + str(post, "video_url"));
        }
        row.addProperty("liulanliang", post.get("liulanliang").getAsString());
        row.add("nick_name", author.get("nick_name"));
        row.add("user_img", author.get("user_img"));
        row.addProperty("zan_count", server.count("tricks_zans", "news_id", id));
        boolean liked = server.has("tricks_zans", "news_id", userId, id);
        row.addProperty("is_zan", liked ? 1 : 0);
        row.addProperty("zan", liked ? 1 : 0);
        row.addProperty("message_count", String.valueOf(server.count("tricks_comments", "news_id", id)));
        row.add("news_detail", post.has("pics") ? post.get("pics").deepCopy() : new JsonArray());
        JsonArray tags = new JsonArray();
        for (JsonElement tagId : post.getAsJsonArray("tag_ids")) {
            JsonObject tag = server.find("tags", "tag_id", tagId.getAsString());
            if (tag != null) {
                tags.add(tag.deepCopy());
            }
        }
        row.add("tag_name_list", tags);
        JsonObject share = new JsonObject();
        share.add("title", post.get("news_title"));
        share.addProperty("content", "来自" + str(author, "nick_name") + "的帖子");
        share.addProperty("img", post.has("pics") && post.getAsJsonArray("pics").size() > 0
                ? post.getAsJsonArray("pics").get(0).getAsString() : str(post, "video_cover"));
        share.addProperty("web_url", base + "web/post/" + id);
        row.add("zhuanfa_array", share);
        return row;
    }

    /** Stores a post of the form's user: pictures (img keys joined by "|1|") or a video (video_id, video_cover). */
    private JsonObject publish(Map<String, String> form, String newsType) {
        if (!server.user(form.get("user_id")).has("user_id")) {
            return refuse("请先登录");
        } else if (form.getOrDefault("news_title", "").trim().isEmpty()) {
            return refuse("请输入你的想法");
        }
        JsonObject post = new JsonObject();
        post.addProperty("news_id", String.valueOf(server.list("posts").size() + 1));
        post.addProperty("user_id", form.get("user_id"));
        post.addProperty("type_id", form.getOrDefault("type_id", "1"));
        post.addProperty("news_type", newsType);
        post.addProperty("news_title", form.get("news_title"));
        post.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        post.addProperty("liulanliang", 0);
        JsonArray tags = new JsonArray();
        for (String tag : form.getOrDefault("tag_id", "0").split(",")) {
            if (server.find("tags", "tag_id", tag.trim()) != null) {
                tags.add(tag.trim());
            }
        }
        post.add("tag_ids", tags);
        if (newsType.equals("1")) {
            JsonArray pics = new JsonArray();
            for (String key : form.getOrDefault("img", "").split("\\|1\\|")) {
                if (!key.isEmpty()) {
                    pics.add(key);
                }
            }
            post.add("pics", pics);
        } else {
            post.addProperty("video_url", server.uploads.videoPath(form.getOrDefault("video_id", "")));
            post.addProperty("video_cover", form.getOrDefault("video_cover", ""));
        }
        server.list("posts").add(post);
        JsonObject reply = new JsonObject();
        reply.addProperty("is_insert", 1);
        return ok(reply);
    }
}
