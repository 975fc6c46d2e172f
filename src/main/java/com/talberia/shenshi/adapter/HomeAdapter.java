/*
 * Binds each goods entry into a simple cell from R.layout.item_home: a thumbnail loaded from the
 * stored imgUrl prefix plus the entry's thumb_img, and the goods name. The image is sized to 3/2
 * of half the usable screen width. No click handling is set here.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talberia.shenshi.Bean.TextEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<TextEntity.GoodsListBean, BaseViewHolder> {
    private Activity mContext;
    private LayoutInflater inflater;
    private List<TextEntity.GoodsListBean> data ;
    private int gone;

    public HomeAdapter(Activity context, List<TextEntity.GoodsListBean> data) {
        super(R.layout.item_home,data);
        inflater=LayoutInflater.from(context);
        this.data=data;
        this.mContext=context;
    }
    @Override
    protected void convert(final BaseViewHolder helper, TextEntity.GoodsListBean item ,  final int postion) {
        // Nothing is bound while the list is empty.
        if(data.size()!=0){
            ImageView image=helper.getView(R.id.item_home_img);
            ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + item.getThumb_img(), image);
            // Takes half of the screen width minus 28dp. On a 1080px screen where dp2px(28) is 84,
            // (1080-84)/2 = 498, so the height is 498*3/2 = 747px.
            int vw_width= (Utils.getScreenWidth(mContext)- DisplayUtil.dp2px(mContext, 28))/2;
            Utils.setRelViewHeight(image,vw_width * 3 / 2);



            helper.setText(R.id.item_home_tex, item.getGoods_name());
        }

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
