/*
 * Shows a list of image paths as album tiles whose height follows the screen width, each path
 * joined to the stored "imgUrl" base before loading. A tap on any tile opens PhotoBrowse with
 * three things: the full list of joined URLs as a JSON array, the tapped index, and an is_free
 * flag chosen from is_reas. With these the browser can page through every image starting from the
 * tapped one.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class YuepaiPhoneAdapter extends RecyclerView.Adapter<YuepaiPhoneAdapter.ViewHolder> {
    private List<String> data;
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Compared only with "1"; any other value, null included, makes the browser's is_free "1".
     */
    private String is_reas;

    public YuepaiPhoneAdapter(Activity mContext, List<String> data, String is_reas) {
        this.inflater = LayoutInflater.from(mContext);
        this.data = data;
        this.mContext = mContext;
        this.is_reas = is_reas;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(this.inflater.inflate(R.layout.item_phone_albums, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data.size() == 0)
            return;
        // The cast requires the image's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.item_phone_album.getLayoutParams();
        // Multiplying before dividing keeps precision: with a screen width of 1080 the height is
        // (1080 - 40) * 162 / 300 = 561, the fraction dropped by integer division.
        int heightt = (Utils.getScreenWidth(mContext) - 40) * 162 / 300;
        params.height = heightt;
        holder.item_phone_album.setLayoutParams(params);
        ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + data.get(position), holder.item_phone_album);
        Log.d("new_yuepai_detail_v3_s", data.get(position));
        holder.item_phone_album_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, PhotoBrowse.class);
                // Built at click time from the current list, so the browser gets every image, not
                // only the tapped one.
                List<String> picList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    picList.add(Utils.getMsg(mContext, "imgUrl") + data.get(i));
                }

                intent.putExtra("SHOW_PIC", new Gson().toJson(picList));
                intent.putExtra("name", "album");
                intent.putExtra("LOCATION", position + "");
                // A readable album ("1") opens with is_free "0", which lifts the browser's lock.
                intent.putExtra("is_free", "1".equals(is_reas) ? "0" : "1");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses one position's holder
        // for another position.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_phone_album;
        LinearLayout item_phone_album_rel;

        public ViewHolder(View itemView) {
            super(itemView);
            item_phone_album = itemView.findViewById(R.id.item_phone_album);
            item_phone_album_rel = itemView.findViewById(R.id.item_phone_album_rel);


        }
    }


}
