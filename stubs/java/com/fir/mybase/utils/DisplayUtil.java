// Stand-in for com.fir.mybase.utils.DisplayUtil (the maker's own base library, not served by any registry).
package com.fir.mybase.utils;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
