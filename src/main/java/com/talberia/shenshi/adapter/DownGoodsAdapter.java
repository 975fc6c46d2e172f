/*
 * Fills item_my_collent rows with a goods cover image, name and add time, and hides the share
 * view. The cover height is scaled from the screen width, and tapping a row opens
 * PhotoAlbumActivity for that goods item. getUserUniq reads the stored "user_uniq" and falls back
 * to "0" when it is empty.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberia.shenshi.Bean.GoodsDownListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.PhotoAlbumActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

public class DownGoodsAdapter extends RecyclerView.Adapter<DownGoodsAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<GoodsDownListEntity.GoodsDownListBean> data;
    private Activity mContext;

    @NonNull
    @Override
    public DownGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated with a null parent, so the item root's XML layout params are dropped;
        // onBindViewHolder sets the row's params itself.
        return new ViewHolder(inflater.inflate(R.layout.item_my_collent, null, false));
    }

    public DownGoodsAdapter(Activity mContext, List<GoodsDownListEntity.GoodsDownListBean> data) {
        inflater = LayoutInflater.from(mContext);
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(@NonNull DownGoodsAdapter.ViewHolder viewHolder, final int i) {
        // Nothing is bound while the list is empty.
        if (data.size() != 0) {
            ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + data.get(i).getImg_cover(), viewHolder.item_home_img);
            viewHolder.item_home_tex.setText(data.get(i).getGoods_name());
            viewHolder.item_home_time.setText(data.get(i).getAdd_time());
            viewHolder.item_home_share.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.item_home_img.getLayoutParams();
            // Height is (screen width - 20dp) * 643 / 835, with the multiply done first so integer
            // division does not truncate the ratio to 0. For 1080px at density 3: (1080 - 60) *
            // 643 / 835 = 655860 / 835 = 785.
            layoutParams.height = (Utils.getScreenWidth(mContext)-DisplayUtil.dp2px(mContext,20.0F)) * 643 / 835;
            viewHolder.item_home_img.setLayoutParams(layoutParams);
            viewHolder.item_home_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoAlbumActivity.class);
                    intent.putExtra("goods_id", data.get(i).getGoods_id());
                    intent.putExtra("goodname", data.get(i).getGoods_name());
                    // is_free and type are fixed values for every row opened from this list.
                    intent.putExtra("is_free", "1");
                    intent.putExtra("type", "home1");
                    mContext.startActivity(intent);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 40px left and top, so their visual size changes with screen
            // density.
            params.setMargins(40, 40, 0, 0);
            viewHolder.item_home_rel.setLayoutParams(params);
            viewHolder.item_home_rel.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_home_img;
        TextView item_home_tex;
        TextView item_home_share;
        LinearLayout item_home_rel;
        TextView item_home_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_home_img = itemView.findViewById(R.id.item_home_img);
            item_home_tex = itemView.findViewById(R.id.item_home_tex);
            item_home_share = itemView.findViewById(R.id.item_home_share);
            item_home_rel = itemView.findViewById(R.id.item_home_rel);
            item_home_time = itemView.findViewById(R.id.item_home_time);
        }
    }

    /**
     * Only an empty stored value maps to "0"; a null stored value passes the check and is returned
     * as null.
     */
    public String getUserUniq(Context mContext) {
        String user_uniq = "";
        if (!"".equals(Utils.getMsg(mContext, "user_uniq"))) {
            user_uniq = Utils.getMsg(mContext, "user_uniq");
        } else {
            user_uniq = "0";
        }
        return user_uniq;
    }
}
