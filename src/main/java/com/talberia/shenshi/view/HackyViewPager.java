package com.talberia.shenshi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The browsers' pager. Paging can be switched off (setScanScroll), or only paging forward
 * (setNextIsCanScrollble), as the locked pages need; a zoomed PhotoView's stray touch errors are
 * swallowed.
 */
public class HackyViewPager extends ViewPager {
    private boolean scanScroll = true;
    private boolean nextIsCanScrollble = true;
    private float downX;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public void setNextIsCanScrollble(boolean nextIsCanScrollble) {
        this.nextIsCanScrollble = nextIsCanScrollble;
    }

    /** A move towards the next page while that is not allowed. */
    private boolean blocked(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return !scanScroll || !nextIsCanScrollble && ev.getX() < downX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blocked(ev)) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !blocked(ev) && super.onTouchEvent(ev);
    }
}
