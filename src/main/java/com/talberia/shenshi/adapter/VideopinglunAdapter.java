/*
 * Binds a list of video comments, each with an avatar, nickname, formatted time and text, plus a
 * quoted reply block shown when the entry has a huifu_name. Tapping the row or the reply block
 * posts an EventMsg with action item_video_store_evaluat. Its message packs a name, nc_id and
 * nick_id joined by the ,a.b,a. separator. A logged-out user is sent to LoginActivity instead, and
 * replying to one's own comment only shows a toast. The list is held by reference, so changes to
 * it appear after the owner notifies the adapter.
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
import com.talberia.shenshi.Bean.VideoDetailMessagesListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.view.RoundedM1ImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideopinglunAdapter extends RecyclerView.Adapter<VideopinglunAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoDetailMessagesListEntity.VideoCommentListBean> data;

    public VideopinglunAdapter(Context context, List<VideoDetailMessagesListEntity.VideoCommentListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_album_pinglun, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Avatar values containing http are loaded as they are. Anything else, including a null,
        // goes to the other branch and is prefixed with the value Utils.getMsg returns for imgUrl.
        if (data.get(i).getNick_img() != null && data.get(i).getNick_img().contains("http")) {
            ImageUtils.initImgTranss(context, data.get(i).getNick_img(), viewHolder.post_detail_collent_img);
        } else {
            ImageUtils.initImgTranss(context, Utils.getMsg(context, "imgUrl") + data.get(i).getNick_img(),
                    viewHolder.post_detail_collent_img);
        }
        viewHolder.post_detail_collent_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.post_detail_collent_name.setText(data.get(i).getNick_name());
        // The formatted add_time goes into post_detail_collent_evaluate and the comment text into
        // post_detail_collent_time, as these view names stand.
        viewHolder.post_detail_collent_evaluate.setText(Utils.stampToDate(data.get(i).getAdd_time()));
        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // row it last showed left behind.
        if (data.get(i).getHuifu_name() == null) {
            viewHolder.huifu.setVisibility(View.GONE);
            viewHolder.post_detail_collent_time.setText(data.get(i).getContent());
        } else {
            viewHolder.huifu.setVisibility(View.VISIBLE);
            viewHolder.huifu_name.setText(data.get(i).getHuifu_name()+":");
            viewHolder.huifu_content.setText(data.get(i).getYuan_content());
            viewHolder.post_detail_collent_time.setText(data.get(i).getContent());
        }

        viewHolder.item_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is tested by comparing the value Utils.getMsg returns for isLogin with the
                // string true. The self-reply test compares the current user_id with the comment
                // author's nick_id. The posted message joins three fields with ,a.b,a., so
                // nick_name abc, nc_id 12 and nick_id 7 give abc,a.b,a.12,a.b,a.7.
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    if (Utils.getMsg(context, "user_id").equals(data.get(i).getNick_id())) {
                        Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("item_video_store_evaluat");
                        eventMsg.setMsg(
                                data.get(i).getNick_name() + ",a.b,a." +
                                        data.get(i).getNc_id() + ",a.b,a." +
                                        data.get(i).getNick_id()
                        );
                        EventBus.getDefault().post(eventMsg);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
        viewHolder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the row click, but the first field is huifu_name, the name in the
                // quoted reply. The nc_id, the nick_id and the self-reply check still come from
                // the comment's own author.
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    if (Utils.getMsg(context, "user_id").equals(data.get(i).getNick_id())) {
                        Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("item_video_store_evaluat");
                        eventMsg.setMsg(
                                data.get(i).getHuifu_name() + ",a.b,a." +
                                        data.get(i).getNc_id() + ",a.b,a." +
                                        data.get(i).getNick_id()
                        );
                        EventBus.getDefault().post(eventMsg);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedM1ImageView post_detail_collent_img;
        TextView post_detail_collent_name, post_detail_collent_time, post_detail_collent_evaluate;
        ImageView one, lift_name_img, lift_name_img_type;
        LinearLayout item_store,huifu;
        TextView huifu_name,huifu_content;
        /**
         * Looks up every child view once per holder, so binding does no view lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            post_detail_collent_img = itemView.findViewById(R.id.post_detail_collent_img);
            post_detail_collent_name = itemView.findViewById(R.id.post_detail_collent_name);
            post_detail_collent_time = itemView.findViewById(R.id.post_detail_collent_time);//评论
            item_store = itemView.findViewById(R.id.item_store);
            post_detail_collent_evaluate = itemView.findViewById(R.id.post_detail_collent_evaluate);
            one = itemView.findViewById(R.id.one);
            lift_name_img = itemView.findViewById(R.id.lift_name_img);
            lift_name_img_type = itemView.findViewById(R.id.lift_name_img_type);//级别图
            huifu = itemView.findViewById(R.id.huifu);//回复区域
            huifu_name = itemView.findViewById(R.id.huifu_name);//回复人名字
            huifu_content = itemView.findViewById(R.id.huifu_content);//回复内容
        }
    }
}
