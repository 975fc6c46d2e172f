/*
 * A banner holder for plain URL strings: createView makes one centre-cropped ImageView per page,
 * and UpdateUI loads the string into it through ImageUtils.initImg with no prefix added.
 */
package com.talberia.shenshi.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.talberia.shenshi.utils.ImageUtils;

/**
 * A banner page showing the picture at a full URL.
 */
public class LocalImageHolderView implements Holder<String> {
    /**
     * Filled by createView. UpdateUI relies on createView having run first on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageUtils.initImg(context, data, imageView);
    }
}
