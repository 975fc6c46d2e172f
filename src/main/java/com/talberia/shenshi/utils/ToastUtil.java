/*
 * Thin wrappers over Toast.makeText, where showShort and showLong only fix the duration. Toast
 * needs a looper thread, so background callers post to the UI thread first.
 */
package com.talberia.shenshi.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }
}
