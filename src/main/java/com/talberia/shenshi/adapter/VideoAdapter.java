/*
 * Shows a list of video cover images. Each image is loaded with Glide from the stored "imgUrl"
 * base plus the entry's image path. Images are decoded as bitmaps at their original pixel size.
 * Before the bitmap is shown, the ImageView's layout params are set to that width and height, so
 * each row takes its size from its image.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.talberia.shenshi.Bean.PortraitEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<PortraitEntity.VideoListBean> data;

    public VideoAdapter(Context context, List<PortraitEntity.VideoListBean> data) {
        mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // override(SIZE_ORIGINAL, SIZE_ORIGINAL) keeps Glide from scaling the image to the view,
        // so the callback receives the full-size bitmap.
        Glide.with(mContext).load(Utils.getMsg(mContext, "imgUrl")+data.get(i).getImg()).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(viewHolder.item_portrait_img) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Sizes are raw bitmap pixels, with no density or parent-width scaling. A 720x1280
                // image makes the view 720 by 1280 pixels.
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // The existing params object is changed in place, and the bitmap is then set
                // directly; this replaces the target's default handling because super is not
                // called.
                ViewGroup.LayoutParams params = viewHolder.item_portrait_img.getLayoutParams();
                params.height = height;
                params.width = width;
                viewHolder.item_portrait_img.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_portrait_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_portrait_img = itemView.findViewById(R.id.item_portrait_img);
        }
    }
}
