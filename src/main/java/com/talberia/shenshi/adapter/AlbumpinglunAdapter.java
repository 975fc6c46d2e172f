/*
 * RecyclerView adapter for comment rows showing avatar, nickname, date and text, plus a quoted
 * reply block when the comment answers someone. Tapping the row or the reply block opens
 * LoginActivity if the user is not logged in. It shows a toast if the comment is the user's own.
 * Otherwise it posts EventBus action "item_phone_store_evaluat" whose message joins a name, nc_id
 * and nick_id with the separator ",a.b,a.".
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

/**
 * 专辑评论
 */
public class AlbumpinglunAdapter extends RecyclerView.Adapter<AlbumpinglunAdapter.ViewHolder> {
    private List<GoodsDetailMessagesListEntity.GoodsCommentListBean> data;
    private Context context;
    private LayoutInflater inflater;

    public AlbumpinglunAdapter(Context mContext, List<GoodsDetailMessagesListEntity.GoodsCommentListBean> data) {
        inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it twice.
        return new ViewHolder(inflater.inflate(R.layout.item_album_pinglun, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Paths containing "http" are used as is; anything else, including null, gets the stored
        // "imgUrl" prefix.
        if (data.get(i).getNick_img() != null && data.get(i).getNick_img().contains("http")) {
            ImageUtils.initImgTranss(context, data.get(i).getNick_img(), viewHolder.post_detail_collent_img);
        } else {
            ImageUtils.initImgTranss(context, Utils.getMsg(context, "imgUrl") + data.get(i).getNick_img(), viewHolder.post_detail_collent_img);
        }
        viewHolder.post_detail_collent_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.post_detail_collent_name.setText(data.get(i).getNick_name());
        viewHolder.post_detail_collent_evaluate.setText(Utils.stampToDate(data.get(i).getAdd_time()));

        // Only a null huifu_name hides the reply block; an empty string still shows it with just
        // ":".
        if (data.get(i).getHuifu_name() == null) {
            viewHolder.huifu.setVisibility(View.GONE);
            viewHolder.post_detail_collent_time.setText(data.get(i).getContent());
        } else {
            viewHolder.huifu.setVisibility(View.VISIBLE);

            viewHolder.huifu_name.setText(data.get(i).getHuifu_name() + ":");
            viewHolder.huifu_content.setText(data.get(i).getYuan_content());
            viewHolder.post_detail_collent_time.setText(data.get(i).getContent());
        }
        viewHolder.item_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in state is a stored string that must equal "true" exactly; any other
                // value sends the user to login.
                if (!Utils.getMsg(context, "isLogin").equals("true")) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    String user_id = Utils.getMsg(context, "user_id");

                    // Replying to one's own comment is refused by comparing the stored user_id
                    // with the comment's nick_id.
                    if (user_id.equals(data.get(i).getNick_id())) {
                        Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg eventMsg10 = new EventMsg();
                        eventMsg10.setAction("item_phone_store_evaluat");
                        // Example message: nick_name "Li", nc_id "12", nick_id "7" gives
                        // "Li,a.b,a.12,a.b,a.7", so a receiver has to split on the same separator.
                        eventMsg10.setMsg(data.get(i).getNick_name() + ",a.b,a." + data.get(i).getNc_id() + ",a.b,a." + data.get(i).getNick_id());
                        EventBus.getDefault().post(eventMsg10);
                    }
                }
            }
        });
        viewHolder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.getMsg(context, "isLogin").equals("true")) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    String user_id = Utils.getMsg(context, "user_id");
                    if (user_id.equals(data.get(i).getNick_id())) {
                        Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg eventMsg10 = new EventMsg();
                        eventMsg10.setAction("item_phone_store_evaluat");
                        // Same event as a row tap, but the name sent is huifu_name while nc_id and
                        // nick_id still come from this comment.
                        eventMsg10.setMsg(data.get(i).getHuifu_name() + ",a.b,a." + data.get(i).getNc_id() + ",a.b,a." + data.get(i).getNick_id());
                        EventBus.getDefault().post(eventMsg10);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding avoids repeated
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView post_detail_collent_time, post_detail_collent_name, post_detail_collent_evaluate;
        ImageView one, lift_name_img, lift_name_img_type;
        RoundedM1ImageView post_detail_collent_img;
        LinearLayout item_store, huifu;
        TextView huifu_name;
        TextView huifu_content;

        public ViewHolder(View itemView) {
            super(itemView);
            post_detail_collent_img = itemView.findViewById(R.id.post_detail_collent_img);
            post_detail_collent_name = itemView.findViewById(R.id.post_detail_collent_name);
            post_detail_collent_time = itemView.findViewById(R.id.post_detail_collent_time);
            item_store = itemView.findViewById(R.id.item_store);
            post_detail_collent_evaluate = itemView.findViewById(R.id.post_detail_collent_evaluate);
            one = itemView.findViewById(R.id.one);
            lift_name_img = itemView.findViewById(R.id.lift_name_img);
            lift_name_img_type = itemView.findViewById(R.id.lift_name_img_type);
            huifu = itemView.findViewById(R.id.huifu);
            huifu_name = itemView.findViewById(R.id.huifu_name);
            huifu_content = itemView.findViewById(R.id.huifu_content);
        }
    }
}
