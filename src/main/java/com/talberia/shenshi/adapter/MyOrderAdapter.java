/*
 * Each row binds one order's name and cover and wires its remove button to a signed
 * remove_user_collect request. The request goes out through the given context with the row's
 * position attached, so the reply reaches the owning screen with the row to drop. The adapter
 * never changes its own list.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fir.mybase.http.Params;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.MyOrderEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;

import java.util.List;

/**
 * Grid of the user's purchased albums: cover, name and a remove button. Removing posts
 * remove_user_collect with the row's position, and the screen drops the row on the
 * "my_remove_user_collect" reply.
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<? extends MyOrderEntity.UserOrderListBean> data;

    /**
     * The context must be an Activity, because onBindViewHolder casts it to one to read the screen
     * width.
     */
    public MyOrderAdapter(Context context, List<? extends MyOrderEntity.UserOrderListBean> data) {
        this.mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_collent, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final MyOrderEntity.UserOrderListBean item = data.get(position);
        viewHolder.item_collent_name.setText(item.getGoods_name());
        ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + item.getThumb_img(), viewHolder.item_collent_img);
        // Cover height is half the screen width times 4 / 3, in integer steps; e.g. a 1080 px
        // screen gives 1080 / 2 = 540, then 540 * 4 / 3 = 720.
        Utils.setRelViewHeight(viewHolder.item_collent_img, Utils.getScreenWidth((Activity) mContext) / 2 * 4 / 3);
        viewHolder.item_collent_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is tapped, not at bind time, so it follows
                // rows that moved after earlier removals.
                remove(item.getGoods_id(), viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Signs the five pairs it sends, goods_id among them, with the key appended to
     * MD5.stringSort's output, and posts with the position so the reply can name the row.
     */
    private void remove(String goods_id, int position) {
        String user_id = Utils.getMsg(mContext, "user_id");
        String user_uniq = Utils.getMsg(mContext, "user_uniq");
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("user_id", user_id);
        params.put("user_uniq", user_uniq);
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] arr = {{"timestamp", VerifyUtil.SystemDatas()}, {"user_uniq", user_uniq},
                {"appid", "YOUR_APP_ID"}, {"goods_id", goods_id}, {"user_id", user_id}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(arr) + "YOUR_SIGN_SECRET", ""));
        new UtilsModel().doPost(AppApplication.url + "portrait/remove_user_collect", params, "my_remove_user_collect", null, mContext, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_collent_img;
        TextView item_collent_name, item_collent_remove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_collent_img = itemView.findViewById(R.id.item_collent_img);
            item_collent_name = itemView.findViewById(R.id.item_collent_name);
            item_collent_remove = itemView.findViewById(R.id.item_collent_remove);
        }
    }
}
