/*
 * Builds one banner page per picture bean: createView makes a centre-cropped ImageView, and
 * UpdateUI loads into it the stored "imgUrl" prefix, read through Utils.getMsg, followed by the
 * bean's thumb path.
 */
package com.talberia.shenshi.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.talberia.shenshi.Bean.SpecialColumnDetailEntity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

/**
 * A special column's banner page: one of its pictures.
 */
public class EventLocalImageHolderView implements Holder<SpecialColumnDetailEntity.GoodsPicListBean> {
    /**
     * Set by createView and used by UpdateUI, so createView must have run on this holder first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, SpecialColumnDetailEntity.GoodsPicListBean data) {
        ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl") + data.getThumb_img(), imageView);
    }
}
