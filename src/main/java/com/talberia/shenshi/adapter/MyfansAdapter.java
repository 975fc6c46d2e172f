/*
 * Binds a list of fans to RecyclerView rows: onCreateViewHolder inflates item_my_fans, the
 * ViewHolder looks up its two views once, and onBindViewHolder fills them from the bean at that
 * position.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberia.shenshi.Bean.MyFansEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

/**
 * Fans list: each row shows the fan's avatar and nick name.
 */
public class MyfansAdapter extends RecyclerView.Adapter<MyfansAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy, so the caller must call a notify method after changing
     * it.
     */
    private List<MyFansEntity.MyFansListBean> data;

    public MyfansAdapter(Context context, List<MyFansEntity.MyFansListBean> data) {
        this.mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_fans, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.item_fans_name.setText(data.get(position).getNick_name());
        // The avatar URL is the stored "imgUrl" prefix followed by the fan's user_img path.
        ImageUtils.initImgTranss(mContext, Utils.getMsg(mContext, "imgUrl") + data.get(position).getUser_img(), viewHolder.item_fans_img);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at each call.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_fans_img;
        TextView item_fans_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row does no view search.
            item_fans_img = itemView.findViewById(R.id.item_fans_img);
            item_fans_name = itemView.findViewById(R.id.item_fans_name);
        }
    }
}
