// Part of the backend stand-in (see StandInServer): the app's config, the country list, login codes,
// login, and the check for a session taken over by another device.
package com.talberia.shenshi.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.pick;
import static com.talberia.shenshi.server.StandInServer.refuse;

class SendRoutes {
    private final StandInServer server;
    /** Each phone's session: the device id (imei) of its last login. */
    private final Map<String, String> sessions = new HashMap<>();

    SendRoutes(StandInServer server) {
        this.server = server;
        server.route("send/luffy_detail", (form, base) -> {
            JsonObject detail = server.data.getAsJsonObject("config").deepCopy();
            detail.addProperty("access_url", base + "web/");
            detail.addProperty("media_url", base + "img/");
            detail.addProperty("down_url", base + "download");
            return ok("luffy_detail", detail);
        });
        server.route("send/guojia_list", (form, base) -> ok("num_list", server.list("countries")));
        server.route("send/send_code", (form, base) -> {
            String phone = form.getOrDefault("phone_number", "");
            if (phone.isEmpty()) {
                return refuse("请输入手机号");
            }
            server.sms.send(phone);
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "验证码已发送");
            return ok(reply);
        });
        server.route("send/login", (form, base) -> {
            String phone = form.getOrDefault("phone_number", "");
            String code = server.sms.lastCode(phone);
            if (phone.isEmpty() || code == null || !code.equals(form.get("code"))) {
                return refuse("验证码错误");
            }
            sessions.put(phone, form.getOrDefault("imei", ""));
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "登录成功");
            reply.add("user_info", pick(userByPhone(phone), "user_id", "user_uniq", "phone", "user_img", "nick_name", "sex",
                    "xiezhen_vip", "video_vip"));
            return ok(reply);
        });
        server.route("send/check_login_status", (form, base) -> {
            String session = sessions.get(form.getOrDefault("phone_number", ""));
            JsonObject reply = new JsonObject();
            if (session != null && !session.equals(form.getOrDefault("imei", ""))) {
                reply.addProperty("is_login", "0");
                reply.addProperty("is_login_message", "您的账号已在其他设备登录，请重新登录");
            } else {
                reply.addProperty("is_login", "1");
            }
            return ok(reply);
        });
    }

    /** The user with this phone; a new phone makes a new user. */
    private JsonObject userByPhone(String phone) {
        JsonObject user = server.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(server.list("users").size() + 1));
            user.addProperty("user_uniq", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("phone", phone);
            user.addProperty("user_img", "avatar.png");
            user.addProperty("nick_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("sex", "0");
            user.addProperty("xiezhen_vip", "0");
            user.addProperty("video_vip", "0");
            user.addProperty("yaoqing_code", "YQ" + user.get("user_id").getAsString());
            user.addProperty("yaoqing_by", "");
            user.addProperty("is_open", "1");
            server.list("users").add(user);
            NoticeRoutes.notify(server, user.get("user_id").getAsString(), "tongzhi", "", "欢迎加入，完善资料后就可以发布作品了。");
        }
        return user;
    }
}
