// Part of the backend stand-in (see StandInServer): the "my_home/" paths: help, fans, activities,
// earnings, withdrawals and invite codes.
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.page;
import static com.talberia.shenshi.server.StandInServer.pick;
import static com.talberia.shenshi.server.StandInServer.refuse;

class MyHomeRoutes {
    private final StandInServer server;

    MyHomeRoutes(StandInServer server) {
        this.server = server;
        server.route("my_home/help_list", (form, base) -> ok("help_list", server.list("help").deepCopy()));
        server.route("my_home/my_fans_list", (form, base) -> {
            JsonArray fans = new JsonArray();
            for (JsonElement follow : server.list("follows")) {
                if (follow.getAsJsonObject().get("follow_id").getAsString().equals(form.get("user_id"))) {
                    fans.add(pick(server.user(follow.getAsJsonObject().get("user_id").getAsString()), "user_id", "nick_name", "user_img"));
                }
            }
            return page(fans, form, "my_fans_list");
        });
        // user_id follows star_id: the star's new fan.
        server.route("my_home/follow", (form, base) -> {
            boolean already = server.has("follows", "follow_id", form.get("user_id"), form.get("star_id"));
            if (!server.user(form.get("star_id")).has("user_id") || !server.mark("follows", "follow_id", form.get("user_id"), form.get("star_id"), true)) {
                return refuse("关注失败");
            }
            if (!already) {
                NoticeRoutes.notify(server, form.get("star_id"), "fans", form.get("user_id"), "关注了你");
            }
            return ok(new JsonObject());
        });
        server.route("my_home/unfollow", (form, base) -> {
            server.mark("follows", "follow_id", form.get("user_id"), form.get("star_id"), false);
            return ok(new JsonObject());
        });
        server.route("my_home/my_activity_list", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement activity : server.list("activities")) {
                rows.add(pick(activity.getAsJsonObject(), "activity_id", "activity_name", "activity_title", "activity_img", "add_time"));
            }
            return page(rows, form, "my_activity_list");
        });
        server.route("my_home/shouyi_log_list", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject sale : newestFirst(server.list("sales"), "seller_id", form.get("user_id"))) {
                JsonObject row = pick(server.user(sale.get("buyer_id").getAsString()), "nick_name", "user_img");
                row.add("sale", sale.get("sale"));
                row.add("goods_id", sale.get("goods_id"));
                row.add("goods_name", server.find("goods", "goods_id", sale.get("goods_id").getAsString()).get("goods_name"));
                rows.add(row);
            }
            return page(rows, form, "shouyi_log_list");
        });
        server.route("my_home/get_my_shouyi", (form, base) -> {
            JsonObject user = server.user(form.get("user_id"));
            JsonObject reply = new JsonObject();
            reply.addProperty("shouyi", balance(form.get("user_id")).toPlainString());
            reply.add("xianzhi", server.data.getAsJsonObject("config").get("tixian_xianzhi"));
            JsonObject account = user.getAsJsonObject("account");
            reply.addProperty("tab", account == null ? "1" : account.get("type_id").getAsString());
            if (account != null) {
                reply.add(account.get("type_id").getAsString().equals("2") ? "yinhang" : "zhifubao", account);
            }
            return ok(reply);
        });
        server.route("my_home/tixian_shenqing", (form, base) -> {
            BigDecimal num;
            try {
                num = new BigDecimal(form.getOrDefault("num", ""));
            } catch (NumberFormatException e) {
                return refuse("请输入正确的金额");
            }
            String min = server.data.getAsJsonObject("config").get("tixian_xianzhi").getAsString();
            if (num.compareTo(new BigDecimal(min)) < 0) {
                return refuse("满" + min + "可提现");
            }
            if (num.compareTo(balance(form.get("user_id"))) > 0) {
                return refuse("超出可提现金额");
            }
            JsonObject account = new JsonObject();
            for (String key : new String[]{"type_id", "xingming", "kahao", "fenhang"}) {
                account.addProperty(key, form.getOrDefault(key, ""));
            }
            server.user(form.get("user_id")).add("account", account);
            JsonObject request = account.deepCopy();
            request.addProperty("user_id", form.get("user_id"));
            request.addProperty("num", num.toPlainString());
            request.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            request.addProperty("tl_status", "0");
            server.list("withdrawals").add(request);
            return ok(new JsonObject());
        });
        server.route("my_home/tixian_log_list", (form, base) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject request : newestFirst(server.list("withdrawals"), "user_id", form.get("user_id"))) {
                JsonObject row = pick(request, "num", "tl_status");
                row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(request.get("add_time").getAsLong() * 1000)));
                rows.add(row);
            }
            return page(rows, form, "tixian_log_list");
        });
        server.route("my_home/yaoqing_detail", (form, base) -> {
            JsonObject user = server.user(form.get("user_id"));
            JsonObject config = server.data.getAsJsonObject("config");
            int invited = 0;
            for (JsonElement other : server.list("users")) {
                if (other.getAsJsonObject().get("yaoqing_by").getAsString().equals(form.get("user_id"))) {
                    invited++;
                }
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("chenggongyaoqing", String.valueOf(invited));
            detail.addProperty("leijihuode", String.valueOf(invited * config.get("yaoqing_jiangli").getAsInt()));
            detail.addProperty("is_yaoqing", user.has("yaoqing_by") && !user.get("yaoqing_by").getAsString().isEmpty() ? "1" : "0");
            JsonObject reply = new JsonObject();
            reply.addProperty("text1", "我的邀请码：" + (user.has("yaoqing_code") ? user.get("yaoqing_code").getAsString() : ""));
            reply.addProperty("text2", "每成功邀请一位好友得" + config.get("yaoqing_jiangli").getAsString() + "金币");
            reply.add("huodongshuoming", config.get("huodongshuoming"));
            reply.add("yaoqing_detail", detail);
            return ok(reply);
        });
        server.route("my_home/yaoqing_code_in", (form, base) -> {
            JsonObject user = server.user(form.get("user_id"));
            JsonObject inviter = server.find("users", "yaoqing_code", form.getOrDefault("yaoqing_code", "").trim().toUpperCase());
            if (!user.has("user_id")) {
                return refuse("请先登录");
            } else if (!user.get("yaoqing_by").getAsString().isEmpty()) {
                return refuse("您已绑定过邀请码");
            } else if (inviter == null) {
                return refuse("邀请码不存在");
            } else if (inviter == user) {
                return refuse("不能填写自己的邀请码");
            }
            user.add("yaoqing_by", inviter.get("user_id"));
            return ok(new JsonObject());
        });
        server.route("my_home/zhuanfa", (form, base) ->
                ok("zhuanfa_img", server.data.getAsJsonObject("config").get("yaoqing_img")));
    }

    /** What the user may still withdraw: the sales of their works less their withdrawals. */
    private BigDecimal balance(String userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject sale : newestFirst(server.list("sales"), "seller_id", userId)) {
            sum = sum.add(sale.get("sale").getAsBigDecimal());
        }
        for (JsonObject request : newestFirst(server.list("withdrawals"), "user_id", userId)) {
            sum = sum.subtract(request.get("num").getAsBigDecimal());
        }
        return sum.setScale(2, BigDecimal.ROUND_DOWN);
    }

    /** The items whose key holds value, the last added first. */
    static List<JsonObject> newestFirst(JsonArray items, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                rows.add(0, item.getAsJsonObject());
            }
        }
        return rows;
    }
}
