// Part of the backend stand-in (see StandInServer): the "portrait/" paths for an activity's detail and
// the user's purchases and collections.
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.talberia.shenshi.server.StandInServer.fail;
import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.page;
import static com.talberia.shenshi.server.StandInServer.pick;

class PortraitRoutes {
    private final StandInServer server;

    PortraitRoutes(StandInServer server) {
        this.server = server;
        server.route("portrait/activity_detail", (form, base) -> {
            JsonObject activity = server.find("activities", "activity_id", form.getOrDefault("activity_id", ""));
            if (activity == null) {
                return fail("20001");
            }
            boolean paid = server.paid.contains("activity:" + form.get("user_id") + ":" + form.get("activity_id"));
            JsonObject detail = pick(activity, "price", "activity_name");
            detail.addProperty("activity_desc", base + "web/activity/" + form.get("activity_id"));
            detail.addProperty("is_pay", paid ? 1 : 0);
            // The link and its code are for those who paid.
            detail.addProperty("baidu_url", paid ? activity.get("baidu_url").getAsString() : "");
            detail.addProperty("baidu_secret", paid ? activity.get("baidu_secret").getAsString() : "");
            return ok("activity_detail", detail);
        });
        server.route("portrait/user_order_list", (form, base) ->
                page(goodsOf("orders", form.get("user_id")), form, "user_order_list"));
        server.route("portrait/user_zhuanti_list", (form, base) ->
                page(goodsOf("collects", form.get("user_id")), form, "user_zhuanti_list"));
        server.route("portrait/remove_user_collect", (form, base) -> {
            // Takes the album off the user's collections and off their list of purchases; what was
            // paid for stays paid.
            boolean removed = false;
            for (String list : new String[]{"collects", "orders"}) {
                for (int i = server.list(list).size() - 1; i >= 0; i--) {
                    JsonObject entry = server.list(list).get(i).getAsJsonObject();
                    if (entry.get("user_id").getAsString().equals(form.get("user_id"))
                            && entry.get("goods_id").getAsString().equals(form.get("goods_id"))) {
                        server.list(list).remove(i);
                        removed = true;
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("remove_collect", removed ? "1" : "0");
            return ok(reply);
        });
    }

    /** The albums in the user's entries of the named list, the last added first. */
    private JsonArray goodsOf(String list, String userId) {
        JsonArray rows = new JsonArray();
        for (JsonObject entry : MyHomeRoutes.newestFirst(server.list(list), "user_id", userId)) {
            rows.add(pick(server.find("goods", "goods_id", entry.get("goods_id").getAsString()), "goods_id", "goods_name", "thumb_img"));
        }
        return rows;
    }
}
