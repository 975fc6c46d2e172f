// Part of the backend stand-in (see StandInServer): the appointments ("约拍", "publish/yuepai..."): the
// categories, the tab's banner and category grids, search, details with the pictures a user may see (past
// the first FREE_PICS, only for those who paid: only a test's own call pays), likes and comments, and the
// details of appointment posts.
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.talberia.shenshi.server.StandInServer.fail;
import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.page;
import static com.talberia.shenshi.server.StandInServer.pick;
import static com.talberia.shenshi.server.StandInServer.str;

class YuepaiRoutes {
    private final StandInServer server;

    YuepaiRoutes(StandInServer server) {
        this.server = server;
        server.route("publish/gengduo_cate_list", (form, base) -> ok("cate_list", server.list("yuepai_cates").deepCopy()));
        server.route("publish/cate_list", (form, base) -> ok("cate_list", server.list("yuepai_cates").deepCopy()));
        // The appointment tab's banner: the appointments marked "lunbo", by their covers.
        server.route("publish/lunbotu_list", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : server.list("yuepais")) {
                JsonObject yuepai = item.getAsJsonObject();
                if (yuepai.get("lunbo").getAsBoolean()) {
                    JsonObject row = pick(yuepai, "yuepai_id");
                    row.add("thumb_img", yuepai.get("img_cover"));
                    rows.add(row);
                }
            }
            return rows.size() == 0 ? fail("20001") : ok("lunbotu_list", rows);
        });
        // A category's appointments, as the tab's grid shows them.
        server.route("publish/yuepai", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : server.list("yuepais")) {
                JsonObject yuepai = item.getAsJsonObject();
                if (str(yuepai, "cate_id").equals(form.get("cate_id"))) {
                    JsonObject row = pick(yuepai, "yuepai_id", "img_cover", "jingpin_img");
                    row.add("user_img", server.user(str(yuepai, "user_id")).get("user_img"));
                    rows.add(row);
                }
            }
            return page(rows, form, "news_list");
        });
        server.route("publish/search_yuepai_list", (form, base) -> {
            String text = form.getOrDefault("s_val", "").trim();
            JsonArray rows = new JsonArray();
            for (JsonElement item : server.list("yuepais")) {
                JsonObject yuepai = item.getAsJsonObject();
                if (str(yuepai, "cate_id").equals(form.get("cate_id"))
                        && (str(yuepai, "news_title").contains(text) || str(yuepai, "yuepai_name").contains(text))) {
                    rows.add(pick(yuepai, "yuepai_id", "yuepai_name", "jingpin", "img_cover", "jingpin_img"));
                }
            }
            return page(rows, form, "search_yuepai_list");
        });
        server.route("publish/yuepai_detail", (form, base) -> {
            JsonObject yuepai = server.find("yuepais", "yuepai_id", form.getOrDefault("yuepai_id", ""));
            return yuepai == null ? fail("20001") : ok(detail(yuepai, form.get("user_id"), base));
        });
        server.route("publish/new_yuepai_pic_detail_v3", (form, base) -> {
            JsonObject yuepai = server.find("yuepais", "yuepai_id", form.getOrDefault("news_id", ""));
            if (yuepai == null) {
                return fail("20001");
            }
            JsonObject full = detail(yuepai, form.get("user_id"), base);
            JsonObject reply = new JsonObject();
            reply.add("is_read", full.get("is_read"));
            reply.add("news_detail", pick(full.getAsJsonObject("news_detail"), "news_pic_detail_big"));
            return ok(reply);
        });
        server.route("publish/yuepai_zan", (form, base) -> server.like("yuepai_zans", "yuepai_id", form, "type_in"));
        Comments comments = new Comments(server, "yuepai_comments", "yuepai_id", "yuepais");
        server.route("publish/yuepai_detail_comment_list", (form, base) -> comments.listing(form));
        server.route("publish/yuepai_comment_post", (form, base) -> comments.posting(form));
        server.route("publish/yuepai_tricks_detail", (form, base) -> {
            JsonObject post = server.find("posts", "news_id", form.getOrDefault("news_id", ""));
            if (post == null) {
                return fail("20001");
            }
            JsonObject author = server.user(str(post, "user_id"));
            JsonObject detail = pick(post, "news_title");
            detail.add("nick_name", author.get("nick_name"));
            detail.add("user_img", author.get("user_img"));
            detail.add("news_pic_detail", post.has("pics") ? post.get("pics").deepCopy() : new JsonArray());
            detail.addProperty("is_yue", "0");
            detail.addProperty("zan_count", String.valueOf(server.count("tricks_zans", "news_id", str(post, "news_id"))));
            JsonArray tags = new JsonArray();
            for (JsonElement tagId : post.getAsJsonArray("tag_ids")) {
                JsonObject tag = server.find("tags", "tag_id", tagId.getAsString());
                if (tag != null) {
                    tags.add(pick(tag, "tag_name"));
                }
            }
            detail.add("tag_name_list", tags);
            return ok("news_detail", detail);
        });
        server.route("publish/zan_post", (form, base) -> server.like("tricks_zans", "news_id", form, "zan_type"));
    }

    /** The appointment as YuepaiDetailsEntity reads it. */
    JsonObject detail(JsonObject yuepai, String userId, String base) {
        String id = str(yuepai, "yuepai_id");
        boolean readable = server.readable("yuepai", yuepai, id, userId, "xiezhen_vip");
        JsonArray pics = yuepai.getAsJsonArray("pics");
        JsonArray shown = new JsonArray();
        for (int i = 0; i < pics.size() && (readable || i <= AlbumRoutes.FREE_PICS); i++) {
            shown.add(pics.get(i));
        }
        JsonObject about = pick(yuepai, "yuepai_id", "cate_id", "jingpin", "yuepai_name", "img_cover", "add_time", "shengao", "diqu",
                "news_title", "tizhong", "zhaobei", "xiema", "jingpin_img", "liulanliang", "yuepai_content");
        about.addProperty("dingbu_title", str(yuepai, "news_title"));
        about.addProperty("zan_count", String.valueOf(server.count("yuepai_zans", "yuepai_id", id)));
        about.addProperty("message_count", String.valueOf(server.count("yuepai_comments", "yuepai_id", id)));
        about.add("news_pic_detail", shown);
        about.add("news_pic_detail_big", shown.deepCopy());
        JsonObject share = new JsonObject();
        share.add("title", yuepai.get("news_title"));
        share.add("content", yuepai.get("yuepai_content"));
        share.add("img", yuepai.get("img_cover"));
        share.addProperty("web_url", base + "web/yuepai/" + id);
        JsonObject reply = new JsonObject();
        reply.add("news_detail", about);
        reply.add("zhuanfa_array", share);
        reply.addProperty("is_read", readable ? "1" : "0");
        reply.addProperty("is_zan", server.has("yuepai_zans", "yuepai_id", userId, id) ? "1" : "0");
        reply.addProperty("tiao_url", "pay/yuepai/" + userId + "/" + id);
        reply.addProperty("type_title", "解锁全部图片");
        reply.addProperty("type_message", "前" + AlbumRoutes.FREE_PICS + "张免费，购买后可查看全部" + pics.size() + "张");
        reply.addProperty("type_queding", "去购买");
        reply.addProperty("is_yue", "0");
        reply.addProperty("yuepai_type_message", "约拍模特仅限年会员哦~");
        reply.addProperty("yuepai_type_queding", "开通会员");
        reply.add("yuepai_qr_img", server.data.getAsJsonObject("config").get("yuepai_qr_img"));
        reply.addProperty("is_pinglun", "1");
        reply.addProperty("is_pinglun_text", "");
        return reply;
    }
}
