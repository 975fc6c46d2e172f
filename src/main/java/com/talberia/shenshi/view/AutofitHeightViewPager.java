package com.talberia.shenshi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pager as tall as its tallest page, as ViewPagerForScrollView is.
 */
public class AutofitHeightViewPager extends ViewPagerForScrollView {
    public AutofitHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
