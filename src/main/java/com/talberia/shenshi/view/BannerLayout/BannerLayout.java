/*
 * Hosts a ViewPager whose adapter builds one center-cropped ImageView per stored URL when the
 * pager asks for it. The image loader draws each page as it is created, and taps report the page's
 * position to the listener. setViewUrls copies the list and tells the adapter the count changed.
 */
package com.talberia.shenshi.view.BannerLayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one page per picture URL, drawn by the image loader; a tap on a page reports its
 * position.
 */
public class BannerLayout extends FrameLayout {
    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    /**
     * A copy owned by the banner, which callers change only through setViewUrls.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Must be set before setViewUrls shows any page, since instantiateItem calls it without a null
     * check.
     */
    private ImageLoader imageLoader;
    private OnBannerItemClickListener listener;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page ImageView itself is the key that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), urls.get(position), page);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so a listener set after the pages
                        // exist still gets the clicks.
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Dropping the pages the pager no longer keeps means it holds only a few
                // ImageViews at once.
                container.removeView((View) object);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setViewUrls(List<String> viewUrls) {
        urls.clear();
        // Copied, so later changes to the caller's list leave the banner alone.
        urls.addAll(viewUrls);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }
}
