/*
 * Passes each banner path unchanged to ImageUtils.initImg. No "imgUrl" prefix is added here.
 */
package com.talberia.shenshi.view;

import android.content.Context;
import android.widget.ImageView;

import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.view.BannerLayout.BannerLayout;

/**
 * Draws BannerLayout's pages with Glide.
 */
public class GlideImageLoader implements BannerLayout.ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        ImageUtils.initImg(context, path, imageView);
    }
}
