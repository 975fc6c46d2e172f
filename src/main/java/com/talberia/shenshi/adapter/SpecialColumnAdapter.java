/*
 * Shows each goods entry as a full-width cover image whose height is one and a half times its
 * width. Tapping the image opens SpecialColumnDetailActivity with that entry's "goods_id" as an
 * extra. The context is cast to Activity for the screen-width lookup, so it must be an Activity.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talberia.shenshi.Bean.SpecialColumnListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.SpecialColumnDetailActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

public class SpecialColumnAdapter extends RecyclerView.Adapter<SpecialColumnAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<SpecialColumnListEntity.GoodsListBean> data;
    private Context context;

    /**
     * 构造方法
     */
    public SpecialColumnAdapter(Context context, List<SpecialColumnListEntity.GoodsListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent leaves the root without resolved layout params; the image size is set
        // explicitly during binding instead.
        return new ViewHolder(inflater.inflate(R.layout.item_special_column, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // The sizing line below sets width to screen width minus 16dp and height to that times
        // 3/2. For example, a 1080px screen at density 3 loses 48px, giving 1032 by 1548.
        ImageUtils.initWImg(context, Utils.getMsg(context, "imgUrl") + data.get(i).getThumb_img(), viewHolder.item_spceial_column_img);//加载图片

        //计算控件宽高
        Utils.setLinViewWidthHeight(viewHolder.item_spceial_column_img, Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 16), (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 16)) * 3 / 2);

        viewHolder.item_spceial_column_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads data.get(i) at click time, using the position captured when this row was
                // bound.
                Intent intent = new Intent();
                intent.setClass(context, SpecialColumnDetailActivity.class);
                intent.putExtra("goods_id", data.get(i).getGoods_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the single image view so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_spceial_column_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_spceial_column_img = itemView.findViewById(R.id.item_spceial_column_img);
        }
    }
}
