// Part of the backend stand-in (see StandInServer): each user's notices ("notice/"), of four kinds:
// tongzhi (from the service), liuyan (a reply to the user's comment), pinglun (a comment on the user's
// post, album, video or appointment) and fans (a new follower). Listing a kind marks it read.
package com.talberia.shenshi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.talberia.shenshi.server.StandInServer.ok;
import static com.talberia.shenshi.server.StandInServer.page;
import static com.talberia.shenshi.server.StandInServer.pick;
import static com.talberia.shenshi.server.StandInServer.str;

class NoticeRoutes {
    private final StandInServer server;

    NoticeRoutes(StandInServer server) {
        this.server = server;
        // Each counter is 0 while its kind has something unread, else 1: the screens mark the 0s.
        server.route("notice/my_notice_red", (form, base) -> {
            JsonObject reply = new JsonObject();
            int any = 1;
            for (String[] kind : new String[][]{{"tongzhi", "tongzhi"}, {"liuyan", "liuyan"}, {"pinglun", "pinglun"}, {"fans", "new_fans"}}) {
                boolean unread = MyHomeRoutes.newestFirst(server.list("notices"), "user_id", form.get("user_id")).stream()
                        .anyMatch(n -> str(n, "kind").equals(kind[0]) && !n.get("read").getAsBoolean());
                reply.addProperty(kind[1], unread ? 0 : 1);
                any = unread ? 0 : any;
            }
            reply.addProperty("hongdian", any);
            return ok(reply);
        });
        server.route("notice/my_notice_list", (form, base) -> list(form, "tongzhi", "my_notice_list"));
        server.route("notice/my_message_list", (form, base) -> list(form, "liuyan", "my_message_list"));
        server.route("notice/my_comment_list", (form, base) -> list(form, "pinglun", "my_comment_list"));
        server.route("notice/my_new_fans_list", (form, base) -> list(form, "fans", "my_new_fans_list"));
    }

    /** One page of the user's notices of a kind, newest first, as their rows read them; marks the kind read. */
    private JsonObject list(Map<String, String> form, String kind, String key) {
        JsonArray rows = new JsonArray();
        for (JsonObject notice : MyHomeRoutes.newestFirst(server.list("notices"), "user_id", form.get("user_id"))) {
            if (str(notice, "kind").equals(kind)) {
                notice.addProperty("read", true);
                JsonObject from = server.user(str(notice, "from_id"));
                JsonObject row = pick(notice, "content", "add_time");
                row.addProperty("user_id", str(from, "user_id"));
                row.addProperty("nick_name", str(from, "nick_name"));
                row.addProperty("user_img", str(from, "user_img"));
                rows.add(row);
            }
        }
        return page(rows, form, key);
    }

    /** Leaves a notice of the kind for the user, from another user (or "" for the service). */
    static void notify(StandInServer server, String userId, String kind, String fromId, String content) {
        if (userId == null || userId.equals(fromId) || !server.user(userId).has("user_id")) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("user_id", userId);
        notice.addProperty("kind", kind);
        notice.addProperty("from_id", fromId);
        notice.addProperty("content", content);
        notice.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        notice.addProperty("read", false);
        server.list("notices").add(notice);
    }
}
