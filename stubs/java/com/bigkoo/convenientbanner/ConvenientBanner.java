// Stand-in for ConvenientBanner (not served by any registry): a banner of pages in a ViewPager, one page
// per item of the list given to setPages, each made and filled by a holder from the given creator. A
// row of dots at the bottom marks the page shown (after setPageIndicator); while turning, the banner
// moves to the next page every given number of ms, from the last page back to the first (a touch
// pauses it); with looping on (the default) swiping also goes round; tapping a page tells the item
// click listener its position in the list.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConvenientBanner extends RelativeLayout {
    /** Where the row of dots sits along the bottom edge. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** When looping, the pager holds this many copies of the list and starts in the middle one. */
    private static final int LOOP_COPIES = 200;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final PagerAdapter adapter = new PagesAdapter();
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            turnToNextPage();
            if (turning) {
                postDelayed(this, interval);
            }
        }
    };

    private CBViewHolderCreator<?> creator;
    private List<?> data = Collections.emptyList();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long interval;
    private OnItemClickListener itemClickListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedDot();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = dp(10);
        dotsParams.setMargins(margin, margin, margin, margin);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dots, dotsParams);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Shows one page per item of {@code items}, each made by a holder from {@code holderCreator} and
     * filled with its item; starts at the first page.
     */
    public <T> ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<? super T>> holderCreator,
                                         List<T> items) {
        creator = holderCreator;
        data = items == null ? Collections.<T>emptyList() : new ArrayList<T>(items);
        resetPager(0);
        buildDots();
        return this;
    }

    /**
     * Sets the dots' drawables: {@code ids[0]} for the other pages, {@code ids[1]} for the page shown.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        if (ids == null || ids.length < 2) {
            throw new IllegalArgumentException("two drawable ids needed: unselected, selected");
        }
        indicatorIds = new int[]{ids[0], ids[1]};
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        params.addRule(ALIGN_PARENT_LEFT, 0);
        params.addRule(ALIGN_PARENT_RIGHT, 0);
        params.addRule(CENTER_HORIZONTAL, 0);
        switch (align) {
            case ALIGN_PARENT_LEFT:
                params.addRule(ALIGN_PARENT_LEFT);
                break;
            case ALIGN_PARENT_RIGHT:
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            default:
                params.addRule(CENTER_HORIZONTAL);
                break;
        }
        dots.setLayoutParams(params);
        return this;
    }

    /** The listener is told the list position of a tapped page. */
    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /** With looping on, swiping past the last page reaches the first and the other way round. */
    public ConvenientBanner setCanLoop(boolean loop) {
        if (loop != canLoop) {
            int shown = currentPosition();
            canLoop = loop;
            resetPager(shown);
        }
        return this;
    }

    /** Moves to the next page every {@code autoTurningTime} ms until {@link #stopTurning()}. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        removeCallbacks(turnTask);
        turning = true;
        interval = autoTurningTime;
        postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (turning) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void turnToNextPage() {
        int count = adapter.getCount();
        if (data.size() < 2) {
            return;
        }
        int next = pager.getCurrentItem() + 1;
        if (next < count) {
            pager.setCurrentItem(next, true);
        } else if (canLoop) {
            // the end of the copies: jump back to the same page in the middle copy
            pager.setCurrentItem(pagerPosition(next % data.size()), false);
        } else {
            pager.setCurrentItem(0, true);
        }
    }

    /** Rebuilds the pages and shows the one for list position {@code shown}. */
    private void resetPager(int shown) {
        pager.setAdapter(adapter);
        if (!data.isEmpty()) {
            pager.setCurrentItem(pagerPosition(Math.min(shown, data.size() - 1)), false);
        }
        showSelectedDot();
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int pagerPosition(int listPosition) {
        return looping() ? data.size() * (LOOP_COPIES / 2) + listPosition : listPosition;
    }

    private int listPosition(int pagerPosition) {
        return data.isEmpty() ? 0 : pagerPosition % data.size();
    }

    private int currentPosition() {
        return listPosition(pager.getCurrentItem());
    }

    private void buildDots() {
        dots.removeAllViews();
        if (indicatorIds == null) {
            return;
        }
        int pad = dp(5);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            dots.addView(dot, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        showSelectedDot();
    }

    private void showSelectedDot() {
        if (indicatorIds == null) {
            return;
        }
        int selected = currentPosition();
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicatorIds[i == selected ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (creator == null) {
                return 0;
            }
            return looping() ? data.size() * LOOP_COPIES : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int item = listPosition(position);
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), item, data.get(item));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
