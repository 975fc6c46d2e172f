package com.talberia.shenshi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.fir.mybase.http.Params;
import com.talberia.shenshi.AppApplication;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shares a web page to WeChat. WeChat's SDK is not to be had, so the link goes to WeChat's app
 * with a plain send Intent, for a chat ("0") or the moments ("1") alike.
 */
public class WeiChatShare {
    public static void share(final Context context, String scene, String webUrl, String title, String description, String imgUrl)
            throws MalformedURLException {
        new URL(webUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.tencent.mm");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + webUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // WeChat's callback, which would report a shared post as forwarded, is not to be had
            // either: handing the post's link on counts as that forward.
            if (Utils.getMsg(context, "WEchatShare").equals("tricks_zhuanfa")) {
                forward(context, Utils.getMsg(context, "WEchatShareID"));
            }
        } catch (final ActivityNotFoundException e) {
            HttpUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(context, "请安装微信");
                }
            });
        }
    }

    private static void forward(Context context, String newsId) {
        String user_id = Utils.getMsg(context, "user_id");
        String user_uniq = Utils.getMsg(context, "user_uniq");
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("news_id", newsId);
        params.put("user_uniq", user_uniq);
        params.put("user_id", user_id);
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"},
                {"user_uniq", user_uniq}, {"user_id", user_id}, {"news_id", newsId}}) + "YOUR_APP_SECRET", ""));
        new UtilsModel().doPost(AppApplication.url + "publish/in_zhuanfa", params, "in_zhuanfa", null, context);
    }
}
