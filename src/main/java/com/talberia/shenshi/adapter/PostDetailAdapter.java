/*
 * Shows a post's pictures as image rows, where each entry is either a full address or a path
 * relative to the stored "imgUrl" prefix. Each image's height is set from the screen width.
 * Tapping any picture opens PhotoBrowse over all of the post's pictures, starting at the tapped
 * one.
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
import android.widget.LinearLayout;

import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.PhotoBrowse;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends RecyclerView.Adapter<PostDetailAdapter.ViewHolder> {
    private Context context;
    private List<String> data;
    private LayoutInflater inflater;

    public PostDetailAdapter(Context context, List<String> data){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with a null parent, so the layout attributes on the root in the XML
        // are not turned into params at inflation.
        View view = inflater.inflate(R.layout.item_moment_ones,null,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any entry containing "http" counts as a full address and is used as it is. Other entries
        // get the "imgUrl" prefix, and a null entry becomes the prefix followed by "null".
        if (data.get(position) != null && data.get(position).contains("http")){
            ImageUtils.initWImg(context, data.get(position), holder.item_moment_one_img);
        }else {
            ImageUtils.initWImg(context,Utils.getMsg(context,"imgUrl")+data.get(position), holder.item_moment_one_img);
        }
        ViewGroup.LayoutParams lp;
        lp = holder.item_moment_one_img.getLayoutParams();
        // The cast requires the image's parent in item_moment_ones to be a LinearLayout. Any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) lp;
        int width = Utils.getScreenWidth((Activity) context);
        // The height is one third of the screen width less 200px, so a 1080px screen gives (1080 -
        // 200) / 3 = 293px. Only the height changes; the width stays as the layout sets it.
        int height = (width - 200) / 3;
        lp2.height = height;
        holder.item_moment_one_img.setLayoutParams(lp2);
        holder.item_moment_one_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, PhotoBrowse.class);
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++) {
                    // The same rule as the bind above: a full address goes as it is.
                    list.add(data.get(i) != null && data.get(i).contains("http") ? data.get(i) : Utils.getMsg(context,"imgUrl") + data.get(i));
                }
                intent.putExtra("SHOW_PIC", new Gson().toJson(list));
                intent.putExtra("name", "moment");
                // LOCATION carries the tapped position as a string. The list is built in data
                // order, so that index points at the same picture in the browser.
                intent.putExtra("LOCATION", "" + position);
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
            this.item_moment_one_img = itemView.findViewById(R.id.item_moment_one_img);
        }

    }
}
