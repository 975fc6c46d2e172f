package com.talberia.shenshi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens another installed app by its package name, or its web page when it is not installed.
 */
public class JumpApplictionUtil {
    /**
     * Starts the launcher activity of packageName. When the package has none (it is not
     * installed), url is opened in a browser instead; an empty url then does nothing.
     */
    public static void doStartApplicationWithPackageName(Context context, String packageName, String url) {
        Intent intent = null;
        if (!TextUtils.isEmpty(packageName)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
