// Part of the backend stand-in (see StandInServer): the comments on one kind of item (albums, videos...),
// kept in a named list and keyed by the item's id field. A reply names the comment it answers. A comment
// leaves the item's owner a pinglun notice, a reply the answered comment's author a liuyan notice.
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.talberia.shenshi.server.StandInServer.refuse;

class Comments {
    private final StandInServer server;
    private final String list, key, items;

    /** Comments on the items of the named list (items), kept in list, keyed by key. */
    Comments(StandInServer server, String list, String key, String items) {
        this.server = server;
        this.list = list;
        this.key = key;
        this.items = items;
    }

    /** The item's comments, the newest first, as the lists read them. */
    JsonArray of(String itemId) {
        JsonArray rows = new JsonArray();
        for (JsonObject comment : MyHomeRoutes.newestFirst(server.list(list), key, itemId)) {
            rows.add(row(comment));
        }
        return rows;
    }

    /** A page of the item's comments as the post and appointment screens read them: no list when there are none. */
    JsonObject listing(Map<String, String> form) {
        JsonObject reply = StandInServer.page(of(form.get(key)), form, "news_comment_list");
        reply.addProperty("type", "success");
        if (reply.getAsJsonArray("news_comment_list").size() == 0) {
            reply.remove("news_comment_list");
        }
        return reply;
    }

    /** A comment from the post and appointment screens: a banned user is refused, else as {@link #posted}. */
    JsonObject posting(Map<String, String> form) {
        if (!"1".equals(StandInServer.str(server.user(form.get("user_id")), "is_open"))) {
            return refuse("您当前因违规被封禁");
        }
        return posted(form);
    }

    /** Adds the form's comment; the reply the screens read: the new row with a toast, or the refusal. */
    JsonObject posted(Map<String, String> form) {
        JsonObject row = post(form);
        if (row.has("status")) {
            return row;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("toast", "评论成功");
        reply.add("return_arr", row);
        return StandInServer.ok(reply);
    }

    /** Adds the form's comment (content, and huifu_nc_id/huifu_id for a reply) by user_id; the new row, or a refusal. */
    JsonObject post(Map<String, String> form) {
        JsonObject item = server.find(items, key, form.getOrDefault(key, ""));
        if (!server.user(form.get("user_id")).has("user_id")) {
            return refuse("请先登录");
        } else if (item == null || form.getOrDefault("content", "").trim().isEmpty()) {
            return refuse("评论失败");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("nc_id", String.valueOf(server.list(list).size() + 1));
        comment.addProperty(key, form.get(key));
        comment.addProperty("content", form.get("content"));
        comment.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        comment.addProperty("nick_id", form.get("user_id"));
        comment.addProperty("huifu_nc_id", form.getOrDefault("huifu_nc_id", "0"));
        comment.addProperty("huifu_id", form.getOrDefault("huifu_id", "0"));
        server.list(list).add(comment);
        NoticeRoutes.notify(server, StandInServer.str(item, "user_id"), "pinglun", form.get("user_id"), form.get("content"));
        JsonObject answered = server.find(list, "nc_id", comment.get("huifu_nc_id").getAsString());
        if (answered != null) {
            NoticeRoutes.notify(server, answered.get("nick_id").getAsString(), "liuyan", form.get("user_id"), form.get("content"));
        }
        return row(comment);
    }

    /** The comment with its author's name and picture and, for a reply, whom and what it answers. */
    JsonObject row(JsonObject comment) {
        JsonObject row = comment.deepCopy();
        JsonObject author = server.user(comment.get("nick_id").getAsString());
        row.add("nick_name", author.get("nick_name"));
        row.add("nick_img", author.get("user_img"));
        JsonObject answered = server.find(list, "nc_id", comment.get("huifu_nc_id").getAsString());
        if (answered != null) {
            row.add("huifu_name", server.user(answered.get("nick_id").getAsString()).get("nick_name"));
            row.add("yuan_content", answered.get("content"));
        }
        return row;
    }
}
