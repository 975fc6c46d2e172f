// Part of the backend stand-in (see StandInServer): albums and special columns ("portrait/" goods):
// details with the pictures a user may see, downloads, likes, collections and comments. An album's
// first FREE_PICS pictures are free; the rest are for those who paid (only a test's own call pays)
// or hold the VIP flag (which nothing grants).
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.talberia.shenshi.server.StandInServer.fail;
import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.page;
import static com.talberia.shenshi.server.StandInServer.pick;
import static com.talberia.shenshi.server.StandInServer.refuse;

class AlbumRoutes {
    static final int FREE_PICS = 5;
    private final StandInServer server;

    AlbumRoutes(StandInServer server) {
        this.server = server;
        StandInServer.Route detail = (form, base) -> {
            JsonObject goods = server.find("goods", "goods_id", form.getOrDefault("goods_id", ""));
            return goods == null ? fail("20001") : ok(detail(goods, form.get("user_id")));
        };
        for (String path : new String[]{"portrait/goods_detail", "portrait/goods_detail2", "portrait/zishou_goods_detail", "portrait/goods_down_detail"}) {
            server.route(path, detail);
        }
        server.route("portrait/cate_list", (form, base) -> ok("cate_list", server.list("goods_cates").deepCopy()));
        server.route("portrait/lunbotu_list", (form, base) -> {
            JsonObject goods = server.find("goods", "goods_id", server.data.getAsJsonObject("config").get("lunbo_goods_id").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("lunbotu_detail", pick(goods, "goods_id", "thumb_img"));
            reply.addProperty("tiao_url", "page/dingyue");
            return ok(reply);
        });
        // A category's albums, with their counts and the form's user's like and collect.
        server.route("portrait/goods_list", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : server.list("goods")) {
                JsonObject goods = item.getAsJsonObject();
                if (StandInServer.str(goods, "cate_id").equals(form.get("cate"))) {
                    String id = goods.get("goods_id").getAsString();
                    JsonObject row = pick(goods, "goods_id", "goods_name", "goods_content", "thumb_img", "user_id", "kouling");
                    row.add("touxiang", server.user(goods.get("user_id").getAsString()).get("user_img"));
                    row.addProperty("zan_num", String.valueOf(server.count("goods_zans", "goods_id", id)));
                    row.addProperty("collect_num", String.valueOf(server.count("collects", "goods_id", id)));
                    row.addProperty("message_num", String.valueOf(server.count("goods_comments", "goods_id", id)));
                    row.addProperty("is_zan", server.has("goods_zans", "goods_id", form.get("user_id"), id) ? "1" : "0");
                    row.addProperty("is_collect", server.has("collects", "goods_id", form.get("user_id"), id) ? "1" : "0");
                    rows.add(row);
                }
            }
            return page(rows, form, "goods_list");
        });
        server.route("portrait/goods_zan_post", (form, base) -> server.like("goods_zans", "goods_id", form, "zan_type"));
        server.route("portrait/goods_zhuanfa", (form, base) -> {
            if (!server.user(form.get("user_id")).has("user_id") || server.find("goods", "goods_id", form.getOrDefault("goods_id", "")) == null) {
                return fail("20001");
            }
            JsonObject forward = new JsonObject();
            forward.addProperty("user_id", form.get("user_id"));
            forward.addProperty("goods_id", form.get("goods_id"));
            server.list("goods_forwards").add(forward);
            return ok(new JsonObject());
        });
        server.route("portrait/zhuanlan_list", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement goods : server.list("goods")) {
                if (goods.getAsJsonObject().has("zhuanlan")) {
                    rows.add(pick(goods.getAsJsonObject(), "goods_id", "thumb_img"));
                }
            }
            return page(rows, form, "goods_list");
        });
        server.route("portrait/zhuanlan_detail", (form, base) -> {
            JsonObject goods = server.find("goods", "goods_id", form.getOrDefault("goods_id", ""));
            if (goods == null) {
                return fail("20001");
            }
            JsonObject reply = detail(goods, form.get("user_id"));
            boolean readable = readable(goods, form.get("user_id"));
            JsonObject about = reply.getAsJsonObject("goods_detail");
            reply.addProperty("is_pay", server.paid.contains("goods:" + form.get("user_id") + ":" + goods.get("goods_id").getAsString()) ? "1" : "0");
            about.addProperty("sale", "¥" + goods.get("price").getAsString());
            about.addProperty("fenbianlv", goods.get("fenbianlv").getAsString());
            about.addProperty("is_wangpan", readable ? "1" : "0");
            about.addProperty("wangpan_type_message", "购买后可获取网盘链接");
            about.addProperty("wangpan_type_queding", "去购买");
            JsonObject wangpan = new JsonObject();
            wangpan.addProperty("title", "网盘下载");
            wangpan.addProperty("content", readable ? goods.get("wangpan").getAsString() : "");
            wangpan.addProperty("code", readable ? goods.get("wangpan_code").getAsString() : "");
            reply.add("wangpan_array", wangpan);
            return ok(reply);
        });
        server.route("portrait/goods_down", (form, base) -> {
            JsonObject goods = server.find("goods", "goods_id", form.getOrDefault("goods_id", ""));
            if (goods == null || !readable(goods, form.get("user_id"))) {
                return refuse("购买后才能下载");
            }
            goods.addProperty("down_count", goods.get("down_count").getAsInt() + 1);
            return ok(new JsonObject());
        });
        server.route("portrait/goods_zan", (form, base) -> server.like("goods_zans", "goods_id", form, "type_in"));
        server.route("portrait/user_collect", (form, base) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("collect_status", server.mark("collects", "goods_id", form.get("user_id"), form.get("goods_id"), true) ? "1" : "0");
            return ok(reply);
        });
        server.route("portrait/user_collect_detail", (form, base) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("is_collect", server.has("collects", "goods_id", form.get("user_id"), form.get("goods_id")) ? "1" : "0");
            return ok(reply);
        });
        Comments comments = new Comments(server, "goods_comments", "goods_id", "goods");
        server.route("portrait/goods_detail_comment_list", (form, base) -> page(comments.of(form.get("goods_id")), form, "goods_comment_list"));
        server.route("portrait/goods_comment_post", (form, base) -> comments.posted(form));
    }

    /** The album as PhotoAlbumEntity (and, for the download screen, GoodsDownDetailEntity) reads it. */
    JsonObject detail(JsonObject goods, String userId) {
        String id = goods.get("goods_id").getAsString();
        boolean readable = readable(goods, userId);
        JsonArray pics = goods.getAsJsonArray("pics");
        JsonArray shown = new JsonArray();
        for (int i = 0; i < pics.size() && (readable || i <= FREE_PICS); i++) {
            String img = pics.get(i).getAsString();
            JsonObject pic = new JsonObject();
            pic.addProperty("pic_id", id + "_" + (i + 1));
            pic.addProperty("sort_id", String.valueOf(i + 1));
            for (String key : new String[]{"img", "thumb_img", "small_img", "down_img"}) {
                pic.addProperty(key, img);
            }
            shown.add(pic);
        }
        String payUrl = "pay/goods/" + userId + "/" + id;
        JsonObject about = pick(goods, "goods_id", "goods_name", "goods_content", "add_time", "diqu", "kouling", "liulanliang");
        about.addProperty("dingbu_title", goods.get("goods_name").getAsString());
        about.addProperty("is_read", readable ? "1" : "0");
        about.addProperty("is_down", readable ? "1" : "0");
        about.addProperty("is_all_down", "1");
        about.addProperty("is_zan", server.has("goods_zans", "goods_id", userId, id) ? "1" : "0");
        about.addProperty("is_collect", server.has("collects", "goods_id", userId, id) ? "1" : "0");
        about.addProperty("zan_count", server.count("goods_zans", "goods_id", id));
        about.addProperty("shoucang", server.count("collects", "goods_id", id));
        about.addProperty("message_count", String.valueOf(server.count("goods_comments", "goods_id", id)));
        about.addProperty("zhuanfa_count", String.valueOf(server.count("goods_forwards", "goods_id", id)));
        about.addProperty("down_count", goods.get("down_count").getAsString());
        about.addProperty("pic_num", pics.size() + "张");
        about.addProperty("download_size", pics.size() * 2 + "M");
        about.addProperty("type_title", "解锁全部" + pics.size() + "张");
        about.addProperty("type_message", "前" + FREE_PICS + "张免费，购买后可查看全部" + pics.size() + "张");
        about.addProperty("type_queding", "去购买");
        about.addProperty("tiao_url", payUrl);
        about.addProperty("down_type_title", "购买后下载");
        about.addProperty("down_type_message", "购买后可下载全部图片");
        about.addProperty("down_type_queding", "去购买");
        about.addProperty("down_tiao_url", payUrl);
        JsonObject share = new JsonObject();
        share.add("title", goods.get("goods_name"));
        share.add("content", goods.get("goods_content"));
        share.add("img", goods.get("thumb_img"));
        share.addProperty("web_url", "web/goods/" + id);
        JsonObject reply = new JsonObject();
        reply.add("goods_detail", about);
        reply.add("goods_pic_list", shown);
        reply.add("goods_down_pic_list", shown);
        reply.addProperty("is_down", readable ? "1" : "0");
        reply.addProperty("is_all_down", "1");
        reply.addProperty("is_zan", server.has("goods_zans", "goods_id", userId, id) ? "1" : "0");
        reply.addProperty("is_pinglun", server.user(userId).has("user_id") ? "1" : "0");
        reply.addProperty("is_pinglun_text", "登录后才能评论");
        reply.add("zhuanfa_array", share);
        return reply;
    }

    boolean readable(JsonObject goods, String userId) {
        return server.readable("goods", goods, goods.get("goods_id").getAsString(), userId, "xiezhen_vip");
    }
}
