/*
 * Fills item_activity rows through BaseQuickAdapter with an activity's name, title, formatted add
 * time and cover image. The image URL is the stored "imgUrl" prefix plus the item's path, and its
 * size is derived from the screen width.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talberia.shenshi.Bean.ActivityListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityListEntity.ActivityListBean, BaseViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Same list reference handed to super; here it is only read to check for emptiness.
     */
    private List<ActivityListEntity.ActivityListBean> data;

    /**
     * context must be an Activity, because convert casts it to Activity to read the screen width.
     */
    public ActivityAdapter(Context context, List<ActivityListEntity.ActivityListBean> data) {
        super(R.layout.item_activity, data);
        mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ActivityListEntity.ActivityListBean item, final int position) {
        // Nothing is bound while the list is empty.
        if (data.size() != 0) {
            final ImageView img = helper.getView(R.id.item_act_img);

            helper.setText(R.id.item_act_name, item.getActivity_name());
            helper.setText(R.id.item_act_diss, item.getActivity_title());
            helper.setText(R.id.item_act_time, Utils.stampToDate(item.getAdd_time()));


            // The stored prefix is always prepended here, with no check for an absolute URL.
            ImageUtils.initImgs(mContext, Utils.getMsg(mContext, "imgUrl") + item.getActivity_img(), img);
            // Width is 166/500 of the screen width and height 125/166 of the width. For a 1080px
            // screen, width = 1080*166/500 = 358 and height = 358*125/166 = 269.
            Utils.setLinViewWidthHeight(img, Utils.getScreenWidth((Activity) mContext) * 166 / 500, Utils.getScreenWidth((Activity) mContext) * 166 / 500 * 125 / 166);


        }
    }

    /**
     * Span that draws its text underlined; a click on it does nothing.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);//显示下划线
        }

        @Override
        public void onClick(View v) {
        }
    };
}
