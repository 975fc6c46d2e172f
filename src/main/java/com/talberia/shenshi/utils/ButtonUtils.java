package com.talberia.shenshi.utils;

/**
 * Tells a second tap on the same view within a short time apart from a new tap.
 */
public class ButtonUtils {
    private static final long INTERVAL = 1000;
    private static long lastTime;
    private static int lastId;

    public static boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastId && now - lastTime < INTERVAL;
        lastTime = now;
        lastId = viewId;
        return fast;
    }
}
