/*
 * Shows a moment's pictures as grid cells and opens the picture browser when one is tapped. It
 * uses the same row layout as the 90 dp grid but a 20 dp margin, so the cells come out taller.
 * Each relative path is joined with the "imgUrl" prefix from app settings before it is loaded or
 * passed on.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.PhotoBrowse;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MomentOneAdapter extends RecyclerView.Adapter<MomentOneAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> data;

    public MomentOneAdapter(Context context, List<String> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_moment_ones, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl") + data.get(position), holder.item_moment_one_img);
        // For example, a 1080 px screen at density 3 loses 60 px, giving (1080 - 60) / 3 = 340 px
        // per cell. The context must be an Activity for this cast.
        int measureWidth = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 20)) / 3;
        Utils.setLinViewHeight(holder.item_moment_one_img, measureWidth);
        holder.item_moment_one_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PhotoBrowse.class);
                // Prefixing every path on each tap hands the browser complete addresses for the
                // whole set, not only for the tapped picture.
                List<String> mData2 = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    mData2.add(Utils.getMsg(context, "imgUrl") + data.get(i));
                }
                intent.putExtra("name", "moment");
                intent.putExtra("SHOW_PIC", new Gson().toJson(mData2));
                // The starting index travels as a string, for example "1" for the second picture.
                intent.putExtra("LOCATION", position + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_moment_one_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_moment_one_img = itemView.findViewById(R.id.item_moment_one_img);
        }
    }


}
