/*
 * Binds any list of MyMessageListBean or a subtype to item_msg rows: nick name, text, the time
 * from Utils.stampToDate, and an avatar. The wildcard list type lets subclasses such as
 * MsgComFragAdpter pass their own entity lists straight to this constructor.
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

import com.talberia.shenshi.Bean.MyMsgEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

/**
 * Messages left for the user: who, what and when.
 */
public class MsgMsgFragAdpter extends RecyclerView.Adapter<MsgMsgFragAdpter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * A wildcard type, so a list of a subtype bean, like the one MsgComFragAdpter passes, fits
     * without copying; the adapter only reads from it.
     */
    private List<? extends MyMsgEntity.MyMessageListBean> data;

    public MsgMsgFragAdpter(Context context, List<? extends MyMsgEntity.MyMessageListBean> data) {
        this.mContext = context;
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
        MyMsgEntity.MyMessageListBean item = data.get(position);
        holder.msg_name.setText(item.getNick_name());
        holder.msg_content.setText(item.getContent());
        holder.msg_time.setText(Utils.stampToDate(item.getAdd_time()));
        // The avatar URL is the "imgUrl" value read through Utils.getMsg followed by the item's
        // user_img path.
        ImageUtils.initImgTranss(mContext, Utils.getMsg(mContext, "imgUrl") + item.getUser_img(), holder.msg_img);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView msg_img;
        TextView msg_name, msg_content, msg_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            msg_img = itemView.findViewById(R.id.msg_img);
            msg_name = itemView.findViewById(R.id.msg_name);
            msg_content = itemView.findViewById(R.id.msg_content);
            msg_time = itemView.findViewById(R.id.msg_time);
        }
    }
}
