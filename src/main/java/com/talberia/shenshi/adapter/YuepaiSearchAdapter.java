/*
 * Binds search results to cover tiles, each with a badge image that has a fixed height and a width
 * following its aspect ratio. For both images, a stored path containing "http" is used as is; any
 * other path is prefixed with the stored "imgUrl" base. Cover height is derived from the screen
 * width. A tap on the cover opens YueDetailsActivity for that result when the stored login flag is
 * "true", or LoginActivity otherwise.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.talberia.shenshi.Bean.YuepaiSearchEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.YueDetailsActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

public class YuepaiSearchAdapter extends RecyclerView.Adapter<YuepaiSearchAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<YuepaiSearchEntity.SearchYuepaiListBean> data;
    private Context context;
    private String[] mVals;
    private MomentMoAdapter adapter;
    private String zan_type;
    private String name;
    private String type_message;
    private String type_queding;
    private String tiao_url;

    public YuepaiSearchAdapter(Context context, List<YuepaiSearchEntity.SearchYuepaiListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the item_yuepai_moment layout; the view type argument is ignored.
        ViewHolder viewHolder = new ViewHolder(this.inflater.inflate(R.layout.item_yuepai_moment, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // A null item skips both image loads below but still gets its cover height and click
        // listener.
        final YuepaiSearchEntity.SearchYuepaiListBean item = data.get(position);
        if (item != null) {
            // Any path containing "http" anywhere is taken as a full URL; a null path takes the
            // prefixed branch.
            if (item.getImg_cover() != null && item.getImg_cover().contains("http")) {
                ImageUtils.initImg(context, item.getImg_cover(), viewHolder.moment_yuepai);
            } else {
                ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl") + item.getImg_cover(), viewHolder.moment_yuepai);
            }
        }
        if (item != null && item.getJingpin_img() != null && item.getJingpin_img().contains("http")) {
            // SIZE_ORIGINAL asks Glide for the bitmap without downscaling, so the width and height
            // read in onResourceReady are the image's own and give its true aspect ratio.
            Glide.with(context).load(item.getJingpin_img()).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(viewHolder.moment_yuepai_jingpin) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // bitmap 就是我们加载到的图片
                    int imgWidth = resource.getWidth();
                    int imgHeight = resource.getHeight();
                    // The badge height is fixed at 25 dp and its width follows the image's aspect
                    // ratio. At 3x density badgeHeight is 75, so a 200 x 100 image gives
                    // 75 * 200 / 100 = 150.
                    int badgeHeight = Utils.dp2px(context, 25);
                    int badgeWidth = badgeHeight * imgWidth / imgHeight;
                    ViewGroup.LayoutParams params = viewHolder.moment_yuepai_jingpin.getLayoutParams();
                    params.height = badgeHeight;
                    params.width = badgeWidth;
                    viewHolder.moment_yuepai_jingpin.setImageBitmap(resource);

                }
            });
        } else if (item != null) {
            // Same badge sizing as above; only the URL differs, being prefixed with the stored
            // base.
            Glide.with(context).load(Utils.getMsg(context, "imgUrl") + item.getJingpin_img()).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(viewHolder.moment_yuepai_jingpin) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // bitmap 就是我们加载到的图片
                    int imgWidth = resource.getWidth();
                    int imgHeight = resource.getHeight();
                    int badgeHeight = Utils.dp2px(context, 25);
                    int badgeWidth = badgeHeight * imgWidth / imgHeight;
                    ViewGroup.LayoutParams params = viewHolder.moment_yuepai_jingpin.getLayoutParams();
                    params.height = badgeHeight;
                    params.width = badgeWidth;
                    viewHolder.moment_yuepai_jingpin.setImageBitmap(resource);

                }
            });
        }

        // The cast needs the constructor's context to be an Activity. At 3x density on a 1080-wide
        // screen, 8 dp is 24, so the height is (1080 - 24) * 25 / 40 = 660.
        int coverHeight = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 8)) * 25 / 40;
        Utils.setRelViewHeight(viewHolder.moment_yuepai, coverHeight);

        viewHolder.moment_yuepai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals is called on the stored flag, so it must not be null; the result id is
                // read again through data at the bind-time position when tapped.
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    Intent intent = new Intent(context, YueDetailsActivity.class);
                    intent.putExtra("news_id", data.get(position).getYuepai_id());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes whenever it moves.
        return position;
    }


    /**
     * Returns the stored user_uniq, or "0" when that stored value is the empty string.
     */
    public String getUserUniq(Context context) {

        if (!"".equals(Utils.getMsg(context, "user_uniq"))) {
            return Utils.getMsg(context, "user_uniq");
        } else {
            return "0";
        }
    }

    /**
     * Holds the cover image and the badge image, whose size is set once its bitmap loads.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView moment_yuepai;
        ImageView moment_yuepai_jingpin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moment_yuepai = itemView.findViewById(R.id.moment_yuepai);
            moment_yuepai_jingpin = itemView.findViewById(R.id.moment_yuepai_jingpin);
        }
    }
}
