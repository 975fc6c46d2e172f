/*
 * Binds appointment-style moment cards, each made of a large cover image and a small badge image.
 * Image paths that contain "http" are used as they are, and any other path gets the stored
 * "imgUrl" prefix. The badge is loaded at its original size and then scaled to a fixed height
 * while keeping its proportions. The cover's height follows the screen width. Tapping the cover
 * opens the detail screen for a logged-in user and the login screen otherwise.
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
import com.talberia.shenshi.Bean.MomentEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.YueDetailsActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

public class MomentYuepaiAdapter extends RecyclerView.Adapter<MomentYuepaiAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MomentEntity.NewsListBean> data;
    private String[] mVals;
    private MomentMoAdapter adapter;
    private String type_message;
    private String type_queding;
    private String name;
    private String tiao_url;
   private  String zan_type;

    public MomentYuepaiAdapter(Context context, List<MomentEntity.NewsListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_yuepai_moment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final MomentEntity.NewsListBean bean = data.get(position);

        if (bean != null) {
            // A user image containing "http" is used directly. Otherwise the card shows the
            // prefixed cover image, which is a different field, not the user image.
            if (bean.getUser_img() != null && bean.getUser_img().contains("http")) {
                ImageUtils.initImg(context, bean.getUser_img(), holder.moment_yuepai);
            } else {
                ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl") + bean.getImg_cover(), holder.moment_yuepai);
            }
        }



        // 处理精品图片
        // http 格式图片 自定义宽高
        if (bean != null && bean.getJingpin_img() != null && bean.getJingpin_img().contains("http")) {
            // The badge is requested at its original size, so its real width and height reach
            // onResourceReady before any scaling is applied.
            Glide.with(context).load(bean.getJingpin_img()).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(holder.moment_yuepai_jingpin) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    int height = Utils.dp2px(context, 25);
                    // Keeps the aspect ratio at a 25 dp height. For example, a 200 x 100 image at
                    // density 3 gets height 75 px and width 200 * 75 / 100 = 150 px.
                    int width = (imageWidth * height) / imageHeight;
                    ViewGroup.LayoutParams layoutParams = holder.moment_yuepai_jingpin.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = width;
                    holder.moment_yuepai_jingpin.setImageBitmap(resource);
                }
            });


        } else if (bean != null) {
            // 不是http 格式使用 http 请求
            Glide.with(context).load(Utils.getMsg(context, "imgUrl") + bean.getJingpin_img()).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new BitmapImageViewTarget(holder.moment_yuepai_jingpin) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    int height = Utils.dp2px(context, 25);
                    int width = (imageWidth * height) / imageHeight;
                    ViewGroup.LayoutParams layoutParams = holder.moment_yuepai_jingpin.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = width;
                    holder.moment_yuepai_jingpin.setImageBitmap(resource);
                }
            });
        }

        int scrWidth = Utils.getScreenWidth((Activity) context)-DisplayUtil.dp2px(context,8);
        // Gives the cover a 5:8 height-to-width ratio. For example, a 1080 px screen at density 3
        // minus 24 px is 1056, and 1056 * 25 / 40 = 660 px tall.
        int imgHeight = scrWidth * 25 / 40;
        Utils.setRelViewHeight(holder.moment_yuepai, imgHeight);
        holder.moment_yuepai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stored "true" counts as logged in. The detail screen receives the item's
                // yuepai id under "news_id".
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    Intent intent = new Intent(context, YueDetailsActivity.class);
                    intent.putExtra("news_id",data.get(position).getYuepai_id());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });




    }

    /**
     * Returns the stored user_uniq, or "0" when the stored value is an empty string.
     */
    public String getUserUniq(Context context) {
        String user_uniq = "0";
        if (!"".equals(Utils.getMsg(context, "user_uniq"))) {
            user_uniq = Utils.getMsg(context, "user_uniq");
        }
        return user_uniq;
    }




    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView moment_yuepai_jingpin;
        ImageView moment_yuepai;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moment_yuepai = itemView.findViewById(R.id.moment_yuepai);
            moment_yuepai_jingpin=itemView.findViewById(R.id.moment_yuepai_jingpin);

        }
    }


}
