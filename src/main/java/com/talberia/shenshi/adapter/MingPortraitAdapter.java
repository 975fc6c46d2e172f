/*
 * Binds a list of portrait video entries into item_portrait rows through the quick-adapter base
 * class. The base class builds each row's holder and passes the matching entry to convert, which
 * fills the row's texts and loads its image.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talberia.shenshi.Bean.PortraitEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

public class MingPortraitAdapter extends BaseQuickAdapter<PortraitEntity.VideoListBean,BaseViewHolder> {
    private List<PortraitEntity.VideoListBean> data;
    private LayoutInflater inflater;
    private Context mContext;

    public MingPortraitAdapter(Context context, List<PortraitEntity.VideoListBean> data) {
        super(R.layout.item_portrait,data);
        this.mContext = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, PortraitEntity.VideoListBean item, int position) {
        // Title, content, day and month texts are copied straight from the entry into their views.
        helper.setText(R.id.item_portrait_name,item.getVideo_title());
        // The image address is the "imgUrl" prefix, read from app settings on every bind, followed
        // by the entry's own image path. A change to that stored prefix therefore shows up on the
        // next bind without rebuilding the adapter.
        ImageUtils.initImg(mContext,Utils.getMsg(mContext,"imgUrl")+item.getImg(),helper.getView(R.id.item_portrait_img));
        helper.setText(R.id.video_content,item.getVideo_content());
        helper.setText(R.id.item_portrait_ri,item.getRi());
        helper.setText(R.id.item_portrait_yue,item.getYue());
    }
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
        @Override
        public void onClick(View widget) {

        }
    };




}
