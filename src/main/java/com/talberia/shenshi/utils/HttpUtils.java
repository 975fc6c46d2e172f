/*
 * Queues a Runnable on the Handler from AppApplication.getMainHandler().
 */
package com.talberia.shenshi.utils;

import com.talberia.shenshi.AppApplication;

public class HttpUtils {
    public static void runOnUIThread(Runnable runnable){
        AppApplication.getMainHandler().post(runnable);
    }
}
