/*
 * Renders a horizontal row of category tabs, one per list entry. The entry whose isPos flag is
 * true shows a visible underline in the tab_bg colour; the others get voide_cate_no and an
 * invisible underline. Tapping a tab clears every entry's flag and sets its own. It then posts an
 * EventMsg with action activity_list_cate_id carrying that entry's cate_id, and redraws the whole
 * row so the highlight moves. The constructor keeps a reference to the caller's list, so its isPos
 * flags are the only selection state, shared with whoever owns the list.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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

public class VideoCateAdapters extends RecyclerView.Adapter<VideoCateAdapters.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<VideoCateEntity.VideoCateListBean> data;
    private String u_id;

    public VideoCateAdapters(Context context, List<VideoCateEntity.VideoCateListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.cate_videotab_title, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.cate_tab_img1.setText(data.get(i).getCate_name());
        if (data.get(i).isPos()) {
            viewHolder.cate_underline.setVisibility(View.VISIBLE);
            viewHolder.cate_tab_img1.setTextColor(context.getResources().getColor(R.color.tab_bg));
        } else {
            viewHolder.cate_underline.setVisibility(View.INVISIBLE);
            viewHolder.cate_tab_img1.setTextColor(context.getResources().getColor(R.color.voide_cate_no));
        }
        // Sizes the underline to the drawn width of the title text so it spans just the glyphs: if
        // a title's bounds are 84 px wide, the underline's width becomes 84 px. The cast requires
        // the underline's layout params to be RelativeLayout params.
        Rect bounds = new Rect();
        Paint paint = viewHolder.cate_tab_img1.getPaint();
        String text = viewHolder.cate_tab_img1.getText().toString();
        paint.getTextBounds(text, 0, viewHolder.cate_tab_img1.length(), bounds);
        int measuredWidth = bounds.width();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.cate_underline.getLayoutParams();
        layoutParams.width = measuredWidth;
        viewHolder.cate_underline.setLayoutParams(layoutParams);
        //动态计算tab title的宽度
        int screenWidth = Utils.getScreenWidth((Activity) context);
        int screenWidthPX = screenWidth - Utils.dp2px(context, 30);
        switch (data.size()) {
            case 1:
                Utils.setLinViewWidth(viewHolder.cate_tab_img1, screenWidthPX);
                break;
            case 2:
                Utils.setLinViewWidth(viewHolder.cate_tab_img1, screenWidthPX / 2);
                // The cell gets its own params, half the width, not the underline's.
                viewHolder.piazza_rel.setLayoutParams(new RelativeLayout.LayoutParams(screenWidthPX / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
                break;
            case 3:
                Utils.setLinViewWidth(viewHolder.cate_tab_img1, screenWidthPX / 3);
                break;
            case 4:
                Utils.setLinViewWidth(viewHolder.cate_tab_img1, screenWidthPX / 4);
                break;
        }
        //点击tab切换事件
        viewHolder.piazza_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置所有状态
                for (int j = 0; j < data.size(); j++) {
                    data.get(j).setPos(false);
                }
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    u_id = Utils.getMsg(context, "user_id");
                } else {
                    u_id = "0";
                }
                // Uses the position captured at bind time. The notifyDataSetChanged call below
                // rebinds every row, which also refreshes the positions captured by each listener.
                data.get(i).setPos(true);
                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("activity_list_cate_id");
                eventMsg.setMsg(data.get(i).getCate_id());
                EventBus.getDefault().post(eventMsg);
                VideoCateAdapters.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout piazza_rel;
        TextView cate_tab_img1;//标签标题
        View cate_underline;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cate_tab_img1 = itemView.findViewById(R.id.cate_tab_img1);
            cate_underline = itemView.findViewById(R.id.cate_underline);
            piazza_rel = itemView.findViewById(R.id.piazza_rel);

        }
    }
}
