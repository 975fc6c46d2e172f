/*
 * Binds a list of comment entries to RecyclerView rows, showing an avatar, a name, a formatted
 * time and the content, plus a quoted block that appears only when getHuifu_name is non-null.
 * Tapping the row or the quoted block runs the same three-way check. If the stored "isLogin" value
 * is not "true", it opens LoginActivity. If the stored "user_id" equals the entry's nick id, it
 * shows a toast. Otherwise it posts an EventMsg with action "item_store_evaluat" on the default
 * EventBus. That message carries a name, the nc id and the nick id, joined by ",a.b,a.".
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
import com.talberia.shenshi.Bean.TricksCommentDetail;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.view.RoundedM1ImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostDetailCollentAdapter extends RecyclerView.Adapter<PostDetailCollentAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Only the reference passed to the constructor is kept, so whatever list the caller later
     * changes is what getItemCount and the bindings read.
     */
    private List<TricksCommentDetail.NewsCommentListBean> data;
    private Context context;

    public PostDetailCollentAdapter(Context context, List<TricksCommentDetail.NewsCommentListBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's XML layout params resolve
        // against the RecyclerView, while leaving the attaching to RecyclerView itself.
        return new ViewHolder(inflater.inflate(R.layout.item_psot_detail_collent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getItemCount returns data.size(), so binding only happens for an existing position; the
        // quoted-block listener below is still set outside this check.
        if (data.size() > 0) {
            // An avatar value containing "http" is used as the full URL; anything else, null
            // included, is appended to the stored "imgUrl" prefix, e.g. prefix + "a/b.png".
            if (data.get(position).getNick_img() != null && (data.get(position).getNick_img().contains("http"))) {
                ImageUtils.initImgTranss(context, data.get(position).getNick_img(), holder.post_detail_collent_img);
            } else {
                ImageUtils.initImgTranss(context, Utils.getMsg(context, "imgUrl") + data.get(position).getNick_img(), holder.post_detail_collent_img);
            }
            holder.post_detail_collent_name.setText(data.get(position).getNick_name());
            holder.post_detail_collent_evaluate.setText(Utils.stampToDate(data.get(position).getAdd_time()));
            // Both branches set visibility explicitly because holders are recycled, and a row that
            // showed the quoted block must hide it when rebound to an entry without one.
            if (data.get(position).getHuifu_name() == null) {
                holder.huifu.setVisibility(View.GONE);
                holder.post_detail_collent_time.setText(data.get(position).getContent());
            } else {
                holder.huifu.setVisibility(View.VISIBLE);
                holder.huifu_name.setText(data.get(position).getHuifu_name() + ":");
                holder.huifu_content.setText(data.get(position).getYuan_content());
                holder.post_detail_collent_time.setText(data.get(position).getContent());
            }
            // The listener captures this bind's position and reads data at click time, so it sees
            // whatever entry occupies that index in the list then.
            holder.item_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check comes first, so a logged-out user never reaches the
                    // self-reply comparison or the event post.
                    if (!Utils.getMsg(context, "isLogin").equals("true")){
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }else {
                        if (Utils.getMsg(context, "user_id").equals(data.get(position).getNick_id())) {
                            Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            EventMsg msg = new EventMsg();
                            msg.setAction("item_store_evaluat");
                            // The receiver gets a single string: nick name "A", nc id 5 and nick
                            // id 9 give "A,a.b,a.5,a.b,a.9".
                            msg.setMsg(data.get(position).getNick_name() + ",a.b,a." + data.get(position).getNc_id() + ",a.b,a." + data.get(position).getNick_id());
                            EventBus.getDefault().post(msg);
                        }
                    }
                }
            });
        }
        // Same flow as the row tap, except the first field of the message is getHuifu_name, while
        // the nc id and nick id still come from this entry.
        holder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.getMsg(context, "isLogin").equals("true")){
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else {
                    if (Utils.getMsg(context, "user_id").equals(data.get(position).getNick_id())) {
                        Toast.makeText(context, "不能回复自己哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        EventMsg msg = new EventMsg();
                        msg.setAction("item_store_evaluat");
                        msg.setMsg(data.get(position).getHuifu_name() + ",a.b,a." + data.get(position).getNc_id() + ",a.b,a." + data.get(position).getNick_id());
                        EventBus.getDefault().post(msg);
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
     * Ids equal positions, so an entry's id changes whenever entries before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up each child view once per holder so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedM1ImageView post_detail_collent_img;
        TextView post_detail_collent_name, post_detail_collent_time, post_detail_collent_evaluate, huifu_name, huifu_content;
        LinearLayout item_store, huifu;
        ImageView one, lift_name_img, lift_name_img_type;

        public ViewHolder(View view) {
            super(view);
            post_detail_collent_img = view.findViewById(R.id.post_detail_collent_img);
            post_detail_collent_name = view.findViewById(R.id.post_detail_collent_name);
            post_detail_collent_time = view.findViewById(R.id.post_detail_collent_time);
            item_store = view.findViewById(R.id.item_store);
            post_detail_collent_evaluate = view.findViewById(R.id.post_detail_collent_evaluate);
            one = view.findViewById(R.id.one);
            lift_name_img = view.findViewById(R.id.lift_name_img);
            lift_name_img_type = view.findViewById(R.id.lift_name_img_type);
            huifu = view.findViewById(R.id.huifu);
            huifu_name = view.findViewById(R.id.huifu_name);
            huifu_content = view.findViewById(R.id.huifu_content);
        }
    }

}
