/*
 * Draws a row of category tabs and keeps one of them marked as selected. The selection lives in
 * each item's pos flag. A tap clears every flag, sets the tapped one, posts the tapped category id
 * on EventBus, and then rebinds all cells. Each bind sizes the underline to the label's text and
 * shares the screen width evenly when there are one to four categories.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.VideoCateEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MingVideoCateAdapters extends RecyclerView.Adapter<MingVideoCateAdapters.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoCateEntity.VideoCateListBean> data;
    private String u_id;

    public MingVideoCateAdapters(Context context, List<VideoCateEntity.VideoCateListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's layout params from XML are not
        // applied here. The widths set in code below decide the cell size instead.
        return new ViewHolder(inflater.inflate(R.layout.cate_videotab_title, null, false));
    }

    /**
     * 绑定
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.cate_tab_img1.setText(data.get(position).getCate_name());

        // The flag stored in the data items decides the look on every bind, so a recycled holder
        // always shows the state of its current item.
        if (data.get(position).isPos()) {
            holder.cate_underline.setVisibility(View.VISIBLE);
            holder.cate_tab_img1.setTextColor(context.getResources().getColor(R.color.tab_bg));
        } else {
            holder.cate_underline.setVisibility(View.INVISIBLE);
            holder.cate_tab_img1.setTextColor(context.getResources().getColor(R.color.voide_cate_no));

        }
        // 重点  控制底部横条宽度
        Rect rect = new Rect();
        // Measures the drawn text, so the underline is exactly as wide as the label. For example,
        // a label that measures 120 px gets a 120 px underline, whatever the cell width is.
        holder.cate_tab_img1.getPaint().getTextBounds(holder.cate_tab_img1.getText().toString(), 0, holder.cate_tab_img1.length(), rect);
        int w = rect.width();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.cate_underline.getLayoutParams();
        lp.width = w;
        holder.cate_underline.setLayoutParams(lp);
        // 30 为左右padding总数
        int scrWidth = Utils.getScreenWidth((Activity) context) - Utils.dp2px(context, 30);
        // 控制 recyclerview  宽度均分 重要
        int size = data.size();
        // With the 990 px example, three categories get 330 px each and four get 247 px each,
        // since integer division drops the remainder. With more than four categories no case
        // matches, and the label keeps its inflated width.
        switch (size) {
            case 1:
                Utils.setLinViewWidth(holder.cate_tab_img1, scrWidth);
                break;
            case 2:
                Utils.setLinViewWidth(holder.cate_tab_img1, scrWidth / 2);
                // The cell gets its own params, half the width, not the underline's.
                holder.piazza_rel.setLayoutParams(new RelativeLayout.LayoutParams(scrWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
                break;
            case 3:
                Utils.setLinViewWidth(holder.cate_tab_img1, scrWidth / 3);
                break;
            case 4:
                Utils.setLinViewWidth(holder.cate_tab_img1, scrWidth / 4);
                break;
        }
        holder.piazza_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves exactly one category selected once the clicked
                // one is set below.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setPos(false);
                }


                // u_id is recomputed on every click: it is the stored user id when logged in and
                // "0" otherwise.
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    u_id = Utils.getMsg(context, "user_id");
                } else {
                    u_id = "0";
                }
                data.get(position).setPos(true);
                // 发送消息id
                EventMsg eventMsg = new EventMsg();
                // Subscribers listening for this action receive the clicked category id; the
                // adapter itself does not change which items it shows.
                eventMsg.setAction("activity_list_cate_id");
                eventMsg.setMsg(data.get(position).getCate_id());
                EventBus.getDefault().post(eventMsg);
                // A full rebind repaints every cell, which hides the old underline, shows the new
                // one and swaps the text colours.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView cate_tab_img1;
        View cate_underline;
        RelativeLayout piazza_rel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cate_tab_img1 = itemView.findViewById(R.id.cate_tab_img1);
            cate_underline = itemView.findViewById(R.id.cate_underline);
            piazza_rel = itemView.findViewById(R.id.piazza_rel);

        }
    }


}
