/*
 * Binds each notice in the given list to an item_msg row, the layout MsgMsgFragAdpter also uses,
 * filling its name, text and time views. The list is kept by reference, so the owner changes it
 * and then notifies the adapter.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberia.shenshi.Bean.MsgNotiFragEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

/**
 * The service's notices: each row shows the notice and its time.
 */
public class MegNotiAdapter extends RecyclerView.Adapter<MegNotiAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<MsgNotiFragEntity.MyNoticeListBean> data;

    public MegNotiAdapter(Context context, List<MsgNotiFragEntity.MyNoticeListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every row gets the same fixed title rather than a sender's name, and no avatar is set.
        holder.msg_name.setText("系统通知");
        holder.msg_content.setText(data.get(position).getContent());
        // add_time is turned into display text by Utils.stampToDate.
        holder.msg_time.setText(Utils.stampToDate(data.get(position).getAdd_time()));
    }

    @Override
    public int getItemCount() {
        // Counts the owner's list, so the rows follow whatever was put into it before the adapter
        // was notified.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView msg_name, msg_content, msg_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            msg_name = itemView.findViewById(R.id.msg_name);
            msg_content = itemView.findViewById(R.id.msg_content);
            msg_time = itemView.findViewById(R.id.msg_time);
        }
    }
}
