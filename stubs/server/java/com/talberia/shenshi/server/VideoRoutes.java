// Part of the backend stand-in (see StandInServer): the videos ("portrait/video_..."): categories, the
// banner, the lists, details (the paid ones only for those who paid: only a test's own call pays),
// likes and comments.
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.talberia.shenshi.server.StandInServer.fail;
import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.page;
import static com.talberia.shenshi.server.StandInServer.pick;
import static com.talberia.shenshi.server.StandInServer.str;

class VideoRoutes {
    private final StandInServer server;

    VideoRoutes(StandInServer server) {
        this.server = server;
        server.route("portrait/video_cate_list2", (form, base) -> ok("video_cate_list", server.list("video_cates").deepCopy()));
        server.route("portrait/video_lunbotu_list2", (form, base) -> {
            JsonArray banner = new JsonArray();
            for (JsonElement video : server.list("videos")) {
                if (video.getAsJsonObject().has("lunbo")) {
                    banner.add(pick(video.getAsJsonObject(), "img"));
                }
            }
            return ok("video_lunbotu_list", banner);
        });
        server.route("portrait/video_list2", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement video : server.list("videos")) {
                if (str(video.getAsJsonObject(), "cate_id").equals(form.get("cate"))) {
                    JsonObject row = pick(video.getAsJsonObject(), "video_id", "img", "video_title", "video_content");
                    Date added = new Date(video.getAsJsonObject().get("add_time").getAsLong() * 1000);
                    row.addProperty("ri", new SimpleDateFormat("dd").format(added));
                    row.addProperty("yue", new SimpleDateFormat("M月").format(added));
                    rows.add(row);
                }
            }
            return page(rows, form, "video_list");
        });
        server.route("portrait/video_detail", (form, base) -> {
            JsonObject video = server.find("videos", "video_id", form.getOrDefault("video_id", ""));
            return video == null ? fail("20001") : ok(detail(video, form.get("user_id"), base));
        });
        server.route("portrait/video_zan", (form, base) -> server.like("video_zans", "video_id", form, "type_in"));
        Comments comments = new Comments(server, "video_comments", "video_id", "videos");
        server.route("portrait/video_detail_comment_list", (form, base) -> page(comments.of(form.get("video_id")), form, "video_comment_list"));
        server.route("portrait/video_comment_post", (form, base) -> comments.posted(form));
    }

    private JsonObject detail(JsonObject video, String userId, String base) {
        String id = video.get("video_id").getAsString();
        boolean readable = server.readable("video", video, id, userId, "video_vip");
        JsonObject about = pick(video, "video_id", "video_title", "video_content", "img", "liulanliang", "video_time",
                "video_size", "video_type_text", "kouling");
        about.addProperty("video_url", base + "video/" + id + ".mp4");
        about.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(video.get("add_time").getAsLong() * 1000)));
        about.addProperty("dingbu_title", video.get("video_title").getAsString());
        about.addProperty("zan_count", server.count("video_zans", "video_id", id));
        about.addProperty("message_count", String.valueOf(server.count("video_comments", "video_id", id)));
        about.addProperty("type_title", "去购买");
        about.addProperty("type_message", "购买后可观看完整视频");
        JsonObject uploader = server.user(video.get("user_id").getAsString());
        JsonObject mote = pick(uploader, "user_id", "nick_name", "user_img");
        mote.addProperty("fans_num", String.valueOf(server.count("follows", "follow_id", str(uploader, "user_id"))));
        mote.addProperty("goods_num", String.valueOf(server.count("goods", "user_id", str(uploader, "user_id"))));
        mote.addProperty("is_guanzhu", server.has("follows", "follow_id", userId, str(uploader, "user_id")) ? "1" : "0");
        JsonObject share = new JsonObject();
        share.add("title", video.get("video_title"));
        share.add("content", video.get("video_content"));
        share.add("img", video.get("img"));
        share.addProperty("web_url", base + "web/video/" + id);
        JsonObject reply = new JsonObject();
        reply.add("video_detail", about);
        reply.add("mote_detail", mote);
        reply.add("zhuanfa_array", share);
        reply.addProperty("is_read", readable ? "1" : "0");
        reply.addProperty("tiao_url", "pay/video/" + userId + "/" + id);
        reply.addProperty("is_zan", server.has("video_zans", "video_id", userId, id) ? "1" : "0");
        reply.addProperty("is_pinglun", server.user(userId).has("user_id") ? "1" : "0");
        reply.addProperty("is_pinglun_text", "登录后才能评论");
        return reply;
    }
}
