/*
 * Binds comment entries: avatar, nickname, formatted time and text, plus a quoted block when the
 * entry has a huifu_name. Tapping the row or the quoted block goes through the same checks. A user
 * who is not logged in is sent to LoginActivity, and a user tapping their own comment gets a
 * toast. Otherwise an EventMsg with action "item_yupai_evaluat" is posted on the default EventBus.
 * Its message joins three fields with ",a.b,a.". The row uses the commenter's nick_name, the
 * quoted block uses huifu_name, and both send nc_id and nick_id. Whatever subscribes to that event
 * handles the reply; the adapter only posts it.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.YuepaiDetailCommentEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.view.RoundedM1ImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 约拍 详情的评论列表
 */

public class YuepaiDetailCollentAdapter extends RecyclerView.Adapter<YuepaiDetailCollentAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept as the caller's list; getItemCount and every click read it live, so a click uses
     * whatever entry sits at that position when it fires.
     */
    private List<YuepaiDetailCommentEntity.YuepaiIdcommentListBean> data;
    private Context context;

    public YuepaiDetailCollentAdapter(Context context, List<YuepaiDetailCommentEntity.YuepaiIdcommentListBean> data){
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item's XML layout params
        // and leaves attaching to RecyclerView.
        View view = inflater.inflate(R.layout.item_psot_detail_collent, parent, false);
        ViewHolder gvh = new ViewHolder(view);
        return gvh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data.size() > 0) {
            // Avatars that already contain "http" are used as is; anything else, including null,
            // gets the "imgUrl" value put in front.
            if (data.get(position).getNick_img() != null && data.get(position).getNick_img().contains("http")) {
                ImageUtils.initImgTranss(context, data.get(position).getNick_img(), holder.post_detail_collent_img);
            } else {
                ImageUtils.initImgTranss(context, Utils.getMsg(context, "imgUrl") + data.get(position).getNick_img(), holder.post_detail_collent_img);
            }


            holder.post_detail_collent_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            holder.post_detail_collent_name.setText(data.get(position).getNick_name());//用户昵称
            // add_time goes through Utils.stampToDate before display.
            holder.post_detail_collent_evaluate.setText(Utils.stampToDate(data.get(position).getAdd_time()));//评论时间
            //评论  回复 用户名
            if (data.get(position).getHuifu_name() == null) {
                // Recycled rows may still show a reply block, so its visibility is set in both
                // branches; the content text is set in both branches too.
                holder.huifu.setVisibility(View.GONE);
                holder.post_detail_collent_time.setText(data.get(position).getContent());
            } else {
                holder.huifu.setVisibility(View.VISIBLE);
                // Shows the quoted user's name followed by a colon, then yuan_content in a
                // separate view.
                holder.huifu_name.setText(data.get(position).getHuifu_name() + ":");
                holder.huifu_content.setText(data.get(position).getYuan_content());
                holder.post_detail_collent_time.setText(data.get(position).getContent());//评论内容
            }

            holder.item_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击评论，发出回复该评论的事件
                    if (!Utils.getMsg(context, "isLogin").equals("true")) {
                        // Login state is the "isLogin" value compared with the exact string
                        // "true"; any other value opens the login screen and nothing is posted.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        // Replying to oneself is blocked by comparing the stored "user_id" with
                        // the entry's nick_id as strings.
                        if (Utils.getMsg(context, "user_id").equals(data.get(position).getNick_id())) {
                            Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            EventMsg eventMsg = new EventMsg();
                            eventMsg.setAction("item_yupai_evaluat");
                            // For nick_name "abc", nc_id "12" and nick_id "7" the message is
                            // "abc,a.b,a.12,a.b,a.7"; whoever receives it must split on the same
                            // ",a.b,a." text.
                            eventMsg.setMsg(data.get(position).getNick_name() + ",a.b,a." + data.get(position).getNc_id()
                                    + ",a.b,a." + data.get(position).getNick_id());
                            // Posting is synchronous to the default bus; the adapter has no
                            // reference to the receiver.
                            EventBus.getDefault().post(eventMsg);
                        }
                    }
                }
            });
        }
        //点击评论下面的回复内容，发出回复事件
        holder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login and self checks as the row click, still keyed on nick_id, but the
                // message's first field is huifu_name.
                if (!Utils.getMsg(context,"isLogin").equals("true")){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else {
                    if (Utils.getMsg(context, "user_id").equals(data.get(position).getNick_id())){
                        Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                    }else {
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("item_yupai_evaluat");
                        // Only the first field differs from the row click, so the receiver cannot
                        // tell the two taps apart by message shape.
                        eventMsg.setMsg(data.get(position).getHuifu_name() + ",a.b,a." + data.get(position).getNc_id()
                                + ",a.b,a." + data.get(position).getNick_id());
                        EventBus.getDefault().post(eventMsg);
                    }
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes whenever entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public int getItemCount(){
        return data.size();
    }

    /**
     * Static, so it holds no adapter reference; all click behaviour is wired in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedM1ImageView post_detail_collent_img;//头像
        TextView post_detail_collent_name;//用户名
        TextView post_detail_collent_time;//发布的文字
        LinearLayout item_store;//总布局
        TextView post_detail_collent_evaluate;//评价时间
        ImageView one;//图片icon
        ImageView lift_name_img;
        ImageView lift_name_img_type;
        LinearLayout huifu;
        TextView huifu_name;//回复  用户的用户名
        TextView huifu_content;//回复  评论的文字

        public ViewHolder(View convertView) {
            super(convertView);

            post_detail_collent_img = convertView.findViewById(R.id.post_detail_collent_img);
            post_detail_collent_name = convertView.findViewById(R.id.post_detail_collent_name);
            post_detail_collent_time = convertView.findViewById(R.id.post_detail_collent_time);
            item_store = convertView.findViewById(R.id.item_store);
            post_detail_collent_evaluate = convertView.findViewById(R.id.post_detail_collent_evaluate);
            one = convertView.findViewById(R.id.one);
            lift_name_img = convertView.findViewById(R.id.lift_name_img);
            lift_name_img_type = convertView.findViewById(R.id.lift_name_img_type);
            huifu = convertView.findViewById(R.id.huifu);
            huifu_name = convertView.findViewById(R.id.huifu_name);
            huifu_content = convertView.findViewById(R.id.huifu_content);
        }

    }
}
