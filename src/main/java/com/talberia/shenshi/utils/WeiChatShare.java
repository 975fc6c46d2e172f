package com.talberia.shenshi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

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
        } catch (final ActivityNotFoundException e) {
            HttpUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(context, "请安装微信");
                }
            });
        }
    }
}
