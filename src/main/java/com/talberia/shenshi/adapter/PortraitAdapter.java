/*
 * Fills the item_video layout with video cover images from a list of VideoListBean through
 * BaseQuickAdapter. Each cover is loaded at full size with Glide. Its view is set to half of the
 * screen width less 32dp, and its height is scaled to keep the bitmap's aspect ratio. Helpers read
 * stored user fields and the login flag.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.PortraitEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;

import java.io.File;
import java.util.List;

public class PortraitAdapter extends BaseQuickAdapter<PortraitEntity.VideoListBean, BaseViewHolder> {

    private List<PortraitEntity.VideoListBean> data;

    private LayoutInflater inflater;

    private Context mContext;
    private String VIDEO_ZAN_POST = "video_zan_post1";
    ClickableSpan clickableSpan = new ClickableSpan(){

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);//设置超链接文本显示下划线
        }

        @Override
        public void onClick(View view) {

        }
    };

    public PortraitAdapter(Context mContext, List<PortraitEntity.VideoListBean> data){
        super(R.layout.item_video, data);
        this.mContext = mContext;
        this.data = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, PortraitEntity.VideoListBean bean, int position) {
        final ImageView imageView = helper.getView(R.id.item_portrait_img);
        // Target width is the screen width minus 32dp, halved. On a 1080px screen at density 3
        // that is (1080 - 96) / 2 = 492px.
        final int width = (Utils.getScreenWidth((Activity) mContext) - DisplayUtil.dp2px(mContext, 32))/2;
        // The callback edits this params object in place rather than replacing it.
        final ViewGroup.LayoutParams para = imageView.getLayoutParams();

        Glide.with(mContext)
                .load(Utils.getMsg(mContext,"imgUrl")+bean.getImg())
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int intrinsicWidth = resource.getWidth();
                        int intrinsicHeight = resource.getHeight();
                        // The height keeps the aspect ratio. An 800x1200 bitmap at width 492 gives
                        // 1200 * 492 / 800 = 738. The multiplication comes before the division so
                        // the ratio is not cut to zero first. A bitmap of width zero would divide
                        // by zero.
                        int height = intrinsicHeight * width / intrinsicWidth;

                        para.height = height;
                        para.width = width;
                        imageView.setImageBitmap(resource);
                    }
                });
    }


    private void initZan(String video_id,String zan_type,int position) {
        UtilsModel utlisModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("video_id", video_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(mContext, "user_id"));
        params.put("user_uniq", getUid(mContext));
        params.put("zan_type", zan_type);

        String[][] dataSort = {
                {"timestamp", VerifyUtil.SystemDatas()}, {"user_uniq", getUid(mContext)}, {"zan_type", zan_type},
                {"appid", "YOUR_APP_ID"}, {"video_id", video_id}, {"user_id", Utils.getMsg(mContext, "user_id")}};

        String sign = MD5.stringSort(dataSort);
        String md5 = MD5.MD5Encode(sign + "YOUR_SIGN_SECRET", "");

        params.put("sign", md5);
        utlisModel.doPost(AppApplication.url + "portrait/video_zan_post", params, VIDEO_ZAN_POST, null, mContext, position);
    }

    /**
     * Returns the stored "user_id", or "0" when empty. It reads mContext, not the argument.
     */
    public String getUid(Context context){
        String uid;
        if (!"".equals(Utils.getMsg(mContext,"user_id"))){
            uid = Utils.getMsg(mContext,"user_id");
        }else{
            uid = "0";
        }
        return uid;
    }

    /**
     * Returns the stored "user_uniq", or "0" when empty, also read through mContext.
     */
    public String getUserUniq(Context context){
        String userUniq;
        if (!"".equals(Utils.getMsg(mContext,"user_uniq"))){
            userUniq = Utils.getMsg(mContext,"user_uniq");
        }else {
            userUniq = "0";
        }
        return userUniq;
    }

    /**
     * True only when the stored "isLogin" text is exactly "true". Unlike the two methods above, it
     * reads the passed context.
     */
    public boolean isLogin(Context context){
        boolean isLogin;
        if (Utils.getMsg(context,"isLogin").equals("true")){
            isLogin = true;
        }else {
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * Checks only whether the path /data/data/<packageName> exists as seen by this process. It
     * does not ask the package manager.
     */
    public static boolean checkPackage(String packageName){
        File file = new File("/data/data/"+packageName);
        return file.exists();
    }
}
