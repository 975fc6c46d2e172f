/*
 * Shows a moment's pictures as grid cells and opens the picture browser when one is tapped. Each
 * item is a relative image path. It is joined with the "imgUrl" prefix from app settings both to
 * load the thumbnail and to build the list handed to the browser. The cell height is set from the
 * screen width on every bind.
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

public class MomentDetaileAdapter extends RecyclerView.Adapter<MomentDetaileAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> data;

    public MomentDetaileAdapter(Context context, List<String> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_moment_detaile, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl") + data.get(position), holder.item_moment_dateile_img);
        // Three cells per row, with 64 dp taken off the screen width. For example, a 1080 px
        // screen at density 3 loses 192 px, giving (1080 - 192) / 3 = 296 px. The context must be
        // an Activity for this cast.
        int measureWidth = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 64)) / 3;
        Utils.setLinViewHeight(holder.item_moment_dateile_img, measureWidth);
        holder.item_moment_dateile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PhotoBrowse.class);
                // The whole list is rebuilt on each tap, so the browser can page through every
                // picture and not just the tapped one.
                List<String> mData2 = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    mData2.add(Utils.getMsg(context, "imgUrl") + data.get(i));
                }
                intent.putExtra("name", "moment");
                // The browser gets the full addresses as a JSON array and the starting index as a
                // string; tapping the third picture, for example, sends "2".
                intent.putExtra("SHOW_PIC", new Gson().toJson(mData2));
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
        ImageView item_moment_dateile_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_moment_dateile_img = itemView.findViewById(R.id.item_moment_dateile_img);
        }
    }


}
