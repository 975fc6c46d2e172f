// Part of the backend stand-in (see StandInServer): the web pages the app opens in ActivityShow. The pay
// pages stand in for the payment service: they take no payment and answer that the order is unpaid.
package com.talberia.shenshi.server;

import com.google.gson.JsonObject;

class PayPages {
    static final String UNPAID = "<h3>支付</h3><p>支付服务暂不可用，订单未支付。</p>";

    PayPages(StandInServer server) {
        server.page("alipay/activitypay/", (rest, base) -> UNPAID);
        server.page("alipay/vippay/", (rest, base) -> UNPAID);
        server.page("web/pay/", (rest, base) -> UNPAID);
        server.page("web/page/", (rest, base) -> "<h3>订阅</h3><p>订阅后每周更新的写真都会第一时间推送给你。</p>");
        server.page("web/activity/", (rest, base) -> {
            JsonObject activity = server.find("activities", "activity_id", rest);
            return activity == null ? "<p>活动不存在</p>"
                    : "<h3>" + activity.get("activity_name").getAsString() + "</h3><p>" + activity.get("activity_desc").getAsString() + "</p>";
        });
    }
}
