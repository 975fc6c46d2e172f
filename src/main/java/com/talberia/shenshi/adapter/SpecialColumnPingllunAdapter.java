/*
 * Binds a list of comments to rows that show the author's avatar, nickname, formatted time and
 * text, plus a quoted reply block when the entry names a reply target. Tapping a row or its reply
 * block first reads the stored "isLogin" flag. Logged-out users are sent to LoginActivity. A user
 * tapping their own comment gets a toast ("不能回复自己哦~", you cannot reply to yourself). Otherwise an
 * EventMsg with action "item_phone_store_evaluat" is posted on the default EventBus for a
 * subscriber elsewhere. The list is kept by reference, so the caller's later changes show after a
 * notify call.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.GoodsDetailMessagesListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.view.RoundedM1ImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialColumnPingllunAdapter extends RecyclerView.Adapter<SpecialColumnPingllunAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; every bind and every click reads its entry from this list by
     * position.
     */
    private List<GoodsDetailMessagesListEntity.GoodsCommentListBean> data;
    public SpecialColumnPingllunAdapter(Context context,List<GoodsDetailMessagesListEntity.GoodsCommentListBean> data) {
        inflater=LayoutInflater.from(context);
        this.context=context;
        this.data=data;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_spceial_column_pinglun,viewGroup,false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Avatar paths containing "http" are loaded as full URLs; other paths are treated as
        // relative and are appended to the stored "imgUrl" base value.
        if (data.get(i).getNick_img()!=null && data.get(i).getNick_img().contains("http")){
            ImageUtils.initImgTranss(context,data.get(i).getNick_img(),viewHolder.post_detail_collent_img);
        }else {
            ImageUtils.initImgTranss(context,Utils.getMsg(context, "imgUrl")+data.get(i).getNick_img(),viewHolder.post_detail_collent_img);
        }
        viewHolder.post_detail_collent_name.setText(data.get(i).getNick_name());
        // The evaluate view receives the add time converted by Utils.stampToDate, while the
        // comment text goes into post_detail_collent_time in both branches below.
        viewHolder.post_detail_collent_evaluate.setText(Utils.stampToDate(data.get(i).getAdd_time()));
        // A null reply-target name marks a plain comment, so the reply block is hidden. Holders
        // are recycled, so each branch sets visibility explicitly; otherwise a block shown for an
        // earlier row would stay visible.
        if (data.get(i).getHuifu_name()==null){
            viewHolder.huifu.setVisibility(View.GONE);
            viewHolder.post_detail_collent_time.setText(data.get(i).getContent());
        }else {
            viewHolder.huifu.setVisibility(View.VISIBLE);
            // The reply block shows the target name with a trailing colon, followed by
            // getYuan_content.
            viewHolder.huifu_name.setText(data.get(i).getHuifu_name()+":");
            viewHolder.huifu_content.setText(data.get(i).getYuan_content());
            viewHolder.post_detail_collent_time.setText(data.get(i).getContent());
        }
        viewHolder.item_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from storage on every tap rather than at bind time, so
                // logging in elsewhere takes effect without rebinding.
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    // Comparing the stored user_id with the author's id blocks replies to one's
                    // own comment.
                    if (Utils.getMsg(context, "user_id").equals(data.get(i).getNick_id())) {
                        Toast.makeText(context,"不能回复自己哦~",Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("item_phone_store_evaluat");
                        // Packs three fields joined by the separator ",a.b,a.", in this order:
                        // nickname, getNc_id, author id. For example, "Tom", 12 and 7 give
                        // "Tom,a.b,a.12,a.b,a.7". A receiver must split on the same separator and
                        // read the fields in this order.
                        eventMsg.setMsg(data.get(i).getNick_name()+",a.b,a."+data.get(i).getNc_id()+",a.b,a."+data.get(i).getNick_id());
                        EventBus.getDefault().post(eventMsg);
                    }
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        // Tapping the reply block runs the same login and self checks, but sends getHuifu_name as
        // the first field instead of the nickname. The self check and the third field still use
        // the comment author's id.
        viewHolder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    if (Utils.getMsg(context, "user_id").equals(data.get(i).getNick_id())) {
                        Toast.makeText(context,"不能回复自己哦~",Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("item_phone_store_evaluat");
                        eventMsg.setMsg(data.get(i).getHuifu_name()+",a.b,a."+data.get(i).getNc_id()+",a.b,a."+data.get(i).getNick_id());
                        EventBus.getDefault().post(eventMsg);
                    }
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        RoundedM1ImageView post_detail_collent_img;
        TextView post_detail_collent_name;
        TextView post_detail_collent_time;
        TextView post_detail_collent_evaluate;
        ImageView one;
        ImageView lift_name_img;
        ImageView lift_name_img_type;
        TextView huifu_content;
        TextView huifu_name;
        LinearLayout huifu;
        LinearLayout item_store;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            post_detail_collent_img=itemView.findViewById(R.id.post_detail_collent_img);
            post_detail_collent_name=itemView.findViewById(R.id.post_detail_collent_name);
            post_detail_collent_time=itemView.findViewById(R.id.post_detail_collent_time);
            item_store=itemView.findViewById(R.id.item_store);
            post_detail_collent_evaluate=itemView.findViewById(R.id.post_detail_collent_evaluate);
            one=itemView.findViewById(R.id.one);
            lift_name_img=itemView.findViewById(R.id.lift_name_img);
            lift_name_img_type=itemView.findViewById(R.id.lift_name_img_type);
            huifu=itemView.findViewById(R.id.huifu);
            huifu_name=itemView.findViewById(R.id.huifu_name);
            huifu_content=itemView.findViewById(R.id.huifu_content);
        }
    }
}
