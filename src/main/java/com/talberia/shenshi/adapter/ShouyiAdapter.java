/*
 * Shows one row per ShouyiLogListBean. Each row has the sale amount prefixed with "¥", a line
 * combining the goods id and goods name, the nick name, and an avatar. The avatar is loaded from
 * the stored "imgUrl" prefix plus user_img. The row count is the size of the list reference passed
 * in.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberia.shenshi.Bean.ShouyiEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

public class ShouyiAdapter extends RecyclerView.Adapter<ShouyiAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<ShouyiEntity.ShouyiLogListBean> data;
    private Activity mContext;

    /**
     * 构造方法
     */
    public ShouyiAdapter(Activity mContext, List<ShouyiEntity.ShouyiLogListBean> data) {
        this.inflater = LayoutInflater.from(mContext);
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_shouyi, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The view names do not match what each one shows: tixian_type gets the amount,
        // tixian_time gets the goods text and tixian_price gets the nick name.
        viewHolder.tixian_type.setText("¥"+data.get(i).getSale());
        viewHolder.tixian_time.setText("作品ID:"+data.get(i).getGoods_id()+"  作品名:"+data.get(i).getGoods_name());
        viewHolder.tixian_price.setText(data.get(i).getNick_name());
        // The avatar URL is always prefix plus user_img, with no check for an already absolute
        // address.
        ImageUtils.initImgTranss(mContext,Utils.getMsg(mContext, "imgUrl")+data.get(i).getUser_img(),viewHolder.item_shouyi_user_img);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tixian_price, tixian_time, tixian_type;
        ImageView item_shouyi_user_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tixian_price = itemView.findViewById(R.id.tixian_price);
            tixian_time = itemView.findViewById(R.id.tixian_time);
            tixian_type = itemView.findViewById(R.id.tixian_type);
            item_shouyi_user_img = itemView.findViewById(R.id.item_shouyi_user_img);
        }
    }
}
