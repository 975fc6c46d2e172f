/*
 * Reads and writes string settings in one private SharedPreferences file, which holds both session
 * and config values, and offers screen, dp, version, date and layout-size helpers. The layout
 * setters all go through setSize, where a null dimension means "leave as is".
 */
package com.talberia.shenshi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stored values (session, config) and view-size helpers.
 */
public class Utils {
    private static final String PREFS = "shenshi";

    /**
     * Returns "" for a key that was never stored.
     */
    public static String getMsg(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveMsg(Context context, String key, String value) {
        // apply() writes to disk in the background, and a getMsg right after still sees the new
        // value in memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package lookup fails.
            return 0;
        }
    }

    /**
     * A unix time in seconds as "yyyy-MM-dd HH:mm".
     */
    public static String stampToDate(String unixTime) {
        return format(unixTime, "yyyy-MM-dd HH:mm");
    }

    public static String stampToYDM(String unixTime) {
        return format(unixTime, "yyyy-MM-dd");
    }

    private static String format(String unixTime, String pattern) {
        // Seconds times 1000 give the milliseconds Date expects; a non-numeric string throws
        // NumberFormatException, and the device's default time zone is used.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(unixTime) * 1000));
    }

    public static void setLinViewWidth(View view, int width) {
        setSize(view, width, null);
    }

    public static void setLinViewHeight(View view, int height) {
        setSize(view, null, height);
    }

    public static void setLinViewWidthHeight(View view, int width, int height) {
        setSize(view, width, height);
    }

    public static void setRelViewWidth(View view, int width) {
        setSize(view, width, null);
    }

    public static void setRelViewHeight(View view, int height) {
        setSize(view, null, height);
    }

    public static void setBarViewHeight(View view, int height) {
        setSize(view, null, height);
    }

    private static void setSize(View view, Integer width, Integer height) {
        // The view must already have layout params, from its parent or an earlier set, or params
        // is null here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != null) {
            params.width = width;
        }
        if (height != null) {
            params.height = height;
        }
        // Setting the params back makes the view request a new layout with the new size.
        view.setLayoutParams(params);
    }
}
