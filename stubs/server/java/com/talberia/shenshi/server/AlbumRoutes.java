// Part of the backend stand-in (see StandInServer): albums and special columns ("portrait/" goods):
// details with the pictures a user may see, downloads, likes, collections and comments. An album's
// first FREE_PICS pictures are free; the rest are for those who paid (only a test's own call pays)
// or hold the VIP flag (which nothing grants).
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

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
        server.route("portrait/goods_zan", (form, base) -> {
            boolean liked = toggle("goods_zans", form, "1".equals(form.get("type_in")));
            JsonObject reply = new JsonObject();
            reply.addProperty("type_end", liked ? "in" : "out");
            return ok(reply);
        });
        server.route("portrait/user_collect", (form, base) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("collect_status", toggle("collects", form, true) ? "1" : "0");
            return ok(reply);
        });
        server.route("portrait/user_collect_detail", (form, base) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("is_collect", has("collects", form.get("user_id"), form.get("goods_id")) ? "1" : "0");
            return ok(reply);
        });
        server.route("portrait/goods_detail_comment_list", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject comment : MyHomeRoutes.newestFirst(server.list("goods_comments"), "goods_id", form.get("goods_id"))) {
                rows.add(comment(comment));
            }
            return page(rows, form, "goods_comment_list");
        });
        server.route("portrait/goods_comment_post", (form, base) -> {
            JsonObject goods = server.find("goods", "goods_id", form.getOrDefault("goods_id", ""));
            if (!server.user(form.get("user_id")).has("user_id")) {
                return refuse("请先登录");
            } else if (goods == null || form.getOrDefault("content", "").trim().isEmpty()) {
                return refuse("评论失败");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("nc_id", String.valueOf(server.list("goods_comments").size() + 1));
            comment.addProperty("goods_id", form.get("goods_id"));
            comment.addProperty("content", form.get("content"));
            comment.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            comment.addProperty("nick_id", form.get("user_id"));
            comment.addProperty("huifu_nc_id", form.getOrDefault("huifu_nc_id", "0"));
            comment.addProperty("huifu_id", form.getOrDefault("huifu_id", "0"));
            server.list("goods_comments").add(comment);
            JsonObject reply = new JsonObject();
            reply.addProperty("toast", "评论成功");
            reply.add("return_arr", comment(comment));
            return ok(reply);
        });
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
        int messages = MyHomeRoutes.newestFirst(server.list("goods_comments"), "goods_id", id).size();
        String payUrl = "pay/goods/" + userId + "/" + id;
        JsonObject about = pick(goods, "goods_id", "goods_name", "goods_content", "add_time", "diqu", "kouling", "liulanliang");
        about.addProperty("dingbu_title", goods.get("goods_name").getAsString());
        about.addProperty("is_read", readable ? "1" : "0");
        about.addProperty("is_down", readable ? "1" : "0");
        about.addProperty("is_all_down", "1");
        about.addProperty("is_zan", has("goods_zans", userId, id) ? "1" : "0");
        about.addProperty("is_collect", has("collects", userId, id) ? "1" : "0");
        about.addProperty("zan_count", count("goods_zans", id));
        about.addProperty("shoucang", count("collects", id));
        about.addProperty("message_count", String.valueOf(messages));
        about.addProperty("zhuanfa_count", "0");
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
        reply.addProperty("is_zan", has("goods_zans", userId, id) ? "1" : "0");
        reply.addProperty("is_pinglun", server.user(userId).has("user_id") ? "1" : "0");
        reply.addProperty("is_pinglun_text", "登录后才能评论");
        reply.add("zhuanfa_array", share);
        return reply;
    }

    boolean readable(JsonObject goods, String userId) {
        return goods.get("price").getAsString().equals("0.00")
                || server.paid.contains("goods:" + userId + ":" + goods.get("goods_id").getAsString())
                || "1".equals(StandInServer.str(server.user(userId), "xiezhen_vip"));
    }

    /** The comment as the lists read it: who wrote it, and for a reply whom and what it answers. */
    private JsonObject comment(JsonObject comment) {
        JsonObject row = comment.deepCopy();
        JsonObject author = server.user(comment.get("nick_id").getAsString());
        row.add("nick_name", author.get("nick_name"));
        row.add("nick_img", author.get("user_img"));
        JsonObject answered = server.find("goods_comments", "nc_id", comment.get("huifu_nc_id").getAsString());
        if (answered != null) {
            row.add("huifu_name", server.user(answered.get("nick_id").getAsString()).get("nick_name"));
            row.add("yuan_content", answered.get("content"));
        }
        return row;
    }

    /** Adds (on) or removes the user's entry for the goods in the named list; whether it is there now. */
    boolean toggle(String list, Map<String, String> form, boolean on) {
        String userId = form.get("user_id"), goodsId = form.get("goods_id");
        if (on && !has(list, userId, goodsId) && server.user(userId).has("user_id")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", userId);
            entry.addProperty("goods_id", goodsId);
            server.list(list).add(entry);
        } else if (!on) {
            for (int i = server.list(list).size() - 1; i >= 0; i--) {
                JsonObject entry = server.list(list).get(i).getAsJsonObject();
                if (entry.get("user_id").getAsString().equals(userId) && entry.get("goods_id").getAsString().equals(goodsId)) {
                    server.list(list).remove(i);
                }
            }
        }
        return has(list, userId, goodsId);
    }

    boolean has(String list, String userId, String goodsId) {
        return MyHomeRoutes.newestFirst(server.list(list), "user_id", userId == null ? "" : userId).stream()
                .anyMatch(entry -> entry.get("goods_id").getAsString().equals(goodsId));
    }

    private int count(String list, String goodsId) {
        return MyHomeRoutes.newestFirst(server.list(list), "goods_id", goodsId).size();
    }
}
