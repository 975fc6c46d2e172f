/*
 * A single lazily created instance serves as the EasyPhotos image engine. loadPhoto hands each
 * path to Glide as a bitmap request.
 */
package com.talberia.shenshi.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Draws the picture picker's thumbnails with Glide, centre-cropped and without the cross-fade.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * synchronized, so two threads asking at once still get the one shared instance.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String path, ImageView imageView) {
        // asBitmap makes an animated file show as a still frame.
        Glide.with(context).load(path)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }
}
