// Stand-in for Umeng's analytics SDK (an outside analytics service, not served by any registry): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
