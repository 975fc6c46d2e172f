/*
 * Binds each goods entry into a card row that shows a large image, an optional avatar, a title,
 * text and three counters, and wires up its click actions. Two counter areas toggle the like and
 * collect states through signed POST requests (initZan, initCollect, initRemoveCollect), but only
 * when the stored isLogin value is "true"; otherwise they open LoginActivity. The "go" button
 * opens a confirmation dialog, then copies the entry's kouling to the clipboard and starts an
 * external app by package and class name. The share icon sends a signed forward request. Each
 * request builds its key/value pairs twice, once into Params for sending and once into a
 * String[][] that is signed, and hands the result to UtilsModel.doPost with a tag string.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.TextEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;

import java.io.File;
import java.util.List;

/**
 * Rows are inflated from R.layout.item_2home. The list passed to the constructor goes to the base
 * adapter and is also kept in data for the size check in convert.
 */
public class Home2Adapter extends BaseQuickAdapter<TextEntity.GoodsListBean, BaseViewHolder> {
    private Activity mContext;
    private LayoutInflater inflater;
    private List<TextEntity.GoodsListBean> data ;
    private int gone;
    /**
     * These three tag strings go to UtilsModel.doPost, one for each request kind: collect, remove
     * collect and like.
     */
    private String USER_COLLECT="user_collect_list";
    private String REMOVE_USER_COLLECT="remove_user_collectlist_list";
    private String GOODS_ZAN_POST="goods_zan_post_list";

    public Home2Adapter(Activity context, List<TextEntity.GoodsListBean> data) {
        super(R.layout.item_2home,data);
        inflater=LayoutInflater.from(context);
        this.data=data;
        this.mContext=context;
    }
    /**
     * Runs for each bound row. Every listener below captures the final item and postion, so a
     * click acts on the entry and position bound at that moment.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TextEntity.GoodsListBean item , final int postion) {
        // With an empty data list, no binding happens and the recycled views keep their old
        // content.
        if(data.size()!=0){
            ImageView image=helper.getView(R.id.item2_img);
            ImageView user_img=helper.getView(R.id.item2_logo);
            TextView title=helper.getView(R.id.item2_name);
            TextView content=helper.getView(R.id.item2_text);
            RelativeLayout collect_rl=helper.getView(R.id.item_momentwo_collect_lin);
            RelativeLayout zan_rl=helper.getView(R.id.item_momentwo_zan_lin);
            TextView collect_num=helper.getView(R.id.item_momentwo_collect_num);
            TextView zan_num=helper.getView(R.id.item_momentwo_x_num);
            TextView pinglun_num=helper.getView(R.id.item_moment_one_comment_num);
            ImageView share_img=helper.getView(R.id.zhuanfa);

                // The views named collect carry the like count and the like action, and the views
                // named zan carry the collect count and the collect action, which matches the
                // click handlers below. The + "" turns each number into text.
                collect_num.setText(item.getZan_num() + "");
                zan_num.setText(item.getCollect_num() + "");
                pinglun_num.setText(item.getMessage_num() + "");

            // Toggles the like: is_zan "0" sends zan_type "1", and any other value sends "2". If
            // the stored isLogin value is not "true", LoginActivity opens and no request is sent.
            collect_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Utils.getMsg(mContext,"isLogin").equals("true")){
                        if(item.getIs_zan().equals("0")){
                            initZan(item.getGoods_id(),postion,"1");
                        }else{
                            initZan(item.getGoods_id(),postion,"2");

                        }

                    }else{
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Toggles collection: is_collect "0" posts to user_collect, and any other value posts
            // to remove_user_collect. The same login gate applies as for the like.
            zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Utils.getMsg(mContext,"isLogin").equals("true")){
                        if(item.getIs_collect().equals("0")){
                            initCollect(item.getGoods_id(),postion);
                        }else{
                            initRemoveCollect(item.getGoods_id(),postion);

                        }

                    }else{
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });



            // The image height is 3/2 of the screen width minus 28dp, multiplied before the
            // integer division. For example, on a 1080px screen where dp2px(28) gives 84:
            // (1080-84)*3 = 2988, and 2988/2 = 1494px.
            Utils.setRelViewHeight(image, (Utils.getScreenWidth(mContext)- DisplayUtil.dp2px(mContext, 28)) * 3 / 2);
            // The thumbnail path is stored without a host, so the stored imgUrl prefix is put in
            // front of it.
            ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + item.getThumb_img(), image);

                // A null avatar hides the view. A value containing "http" is loaded as it is, and
                // any other value gets the imgUrl prefix, like the thumbnail.
                if(item.getTouxiang()!=null){
                    user_img.setVisibility(View.VISIBLE);
                    if(item.getTouxiang()!=null&&item.getTouxiang().contains("http")){
                        ImageUtils.initImgTranss(mContext,item.getTouxiang(),user_img);
                    }else{
                        ImageUtils.initImgTranss(mContext,Utils.getMsg(mContext,"imgUrl")+item.getTouxiang(),user_img);
                    }

                }else{
                    user_img.setVisibility(View.GONE);
                }
                // The avatar is fixed at 40dp square and placed by margins: 40dp from the left,
                // and a top of screenWidth*519/1080 minus 30dp. On a 1080px screen where dp2px(30)
                // is 90, the top is 519 - 90 = 429px. The right and bottom margins of 30 and 40
                // are raw pixels.
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lps.setMargins(DisplayUtil.dp2px(mContext, 40), (Utils.getScreenWidth(mContext) * 519 / 1080 )-DisplayUtil.dp2px(mContext,30), 30, 40);
                lps.width = DisplayUtil.dp2px(mContext, 40);
                lps.height = DisplayUtil.dp2px(mContext, 40);
                user_img.setLayoutParams(lps);
                // Only entries whose user_id is not "0" react, and only by opening LoginActivity
                // when the user is not logged in. A click while logged in does nothing.
                user_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.getUser_id().equals("0")){
                            Intent intent = new Intent();
                            if (!Utils.getMsg(mContext, "isLogin").equals("true")) {
                                intent.setClass(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                title.setText(item.getGoods_name());
                content.setText(item.getGoods_content());

                TextView go_taobao=helper.getView(R.id.go_taobao);
                // Each click builds a new Dialog from dialog_go_taoabo and shows it. Both of its
                // buttons dismiss it.
                go_taobao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final Dialog dialog=new Dialog(mContext,R.style.dialog);
                        View gotao=LayoutInflater.from(mContext).inflate(R.layout.dialog_go_taoabo,null);
                        dialog.setContentView(gotao);
                        TextView cancel=gotao.findViewById(R.id.cancel);
                        TextView go=gotao.findViewById(R.id.go);
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // When the package directory exists, the entry's kouling is
                                    // copied to the clipboard before the app starts, so it is
                                    // already there on launch. A clipboard exception is only
                                    // printed and does not stop the launch.
                                    if (checkPackage("com.taobao.taobao")) {
                                        try {
                                            ClipboardManager cm = (ClipboardManager) mContext
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData mClipData = ClipData.newPlainText("data", item.getKouling());
                                            cm.setPrimaryClip(mClipData);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The explicit package and class name decide which
                                        // activity starts. FLAG_ACTIVITY_NEW_TASK makes it start
                                        // in its own task.
                                        Intent intent = new Intent();
                                        intent.setAction("Android.intent.action.VIEW");
                                        intent.setClassName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    } else {
                                        // If the package is absent, only a short toast is shown.
                                        // The dialog is dismissed after either branch.
                                        Toast.makeText(mContext, "请安装手机淘宝", Toast.LENGTH_SHORT).show();
                                    }
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                // Sends a forward request for this entry. Unlike the like and collect calls,
                // user_uniq here comes from getUserUniq, and doPost gets no row position.
                share_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        params.put("appid", "YOUR_APP_ID");
                        params.put("user_id", Utils.getMsg(mContext, "user_id"));
                        params.put("user_uniq", getUserUniq(mContext));
                        params.put("goods_id", item.getGoods_id());
                        String timestamp = VerifyUtil.SystemDatas();
                        params.put("timestamp", timestamp);
                        // arr repeats every pair sent except sign. MD5.stringSort turns them into
                        // one string, the signing key is appended, and the MD5 of the result
                        // becomes sign. A parameter added to params but not to arr is left out of
                        // what sign covers.
                        String[][] arr = {{"timestamp", timestamp},
                                {"appid", "YOUR_APP_ID"}, {"goods_id", item.getGoods_id()},
                                {"user_uniq",getUserUniq(mContext)}, {"user_id", Utils.getMsg(mContext, "user_id")}};
                        String sign = MD5.MD5Encode(MD5.stringSort(arr) + "YOUR_SIGN_SECRET", "");
                        params.put("sign", sign);
                        model.doPost(AppApplication.url+"portrait/goods_zhuanfa", params, "tcgoods_zhuanfa1", null, mContext);


                    }
                });

        }

    }

    /**
     * Returns true only when the stored xiezhen_vip value is exactly "1".
     */
    public boolean getXvip(Context context){
        return Utils.getMsg(context, "xiezhen_vip").equals("1");
    }
    /**
     * Counts a package as installed when a directory with that name exists under /data/data.
     */
    static  public boolean checkPackage(String packageName)
    {
        File f = new File("/data/data/"+packageName);
        if(f.exists())
            return true;
        else
            return false;
    }
    /**
     * Returns the stored user_id, or "0" when it is the empty string. The lookup goes through
     * mContext.
     */
    public  String getUid(Context c) {
        if (!"".equals(Utils.getMsg(mContext, "user_id"))) {
            return Utils.getMsg(mContext, "user_id");
        } else {
            return "0";

        }
    }
    /**
     * Uses the same empty-string-to-"0" fallback as getUid, applied to the stored user_uniq.
     */
    public  String getUserUniq(Context c) {
        if (!"".equals(Utils.getMsg(mContext, "user_uniq"))) {
            return Utils.getMsg(mContext, "user_uniq");
        } else {
            return "0";

        }
    }
    /**
     * The caller supplies zan_type: "1" when the item is not yet liked, "2" otherwise. user_uniq
     * is filled from getUid, so it holds the user_id or "0". arr holds the same six pairs as
     * params, and sign is computed over arr.
     */
    private void initZan(String goodsId, int poston,String zan_type) {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id" , goodsId);
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", Utils.getMsg(mContext, "user_id"));
        params.put("user_uniq", getUid(mContext));
        params.put("zan_type", zan_type);
        String[][] arr = {{"timestamp", timestamp},{"user_uniq", getUid(mContext)},{"zan_type",zan_type},
                {"appid", "YOUR_APP_ID"},{"goods_id" , goodsId},{"user_id",Utils.getMsg(mContext,"user_id")}};
        String sign = MD5.MD5Encode(MD5.stringSort(arr) + "YOUR_SIGN_SECRET", "");
        params.put("sign", sign);
        // The row position is passed on together with the GOODS_ZAN_POST tag.
        model.doPost(AppApplication.url+"portrait/goods_zan_post", params,GOODS_ZAN_POST, null, mContext,poston);
    }
    /**
     * Uses the same signing as initZan but without zan_type, so params and arr each hold five
     * pairs.
     */
    private void initCollect(String id, int poston) {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id" , id);
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", Utils.getMsg(mContext, "user_id"));
        params.put("user_uniq", getUid(mContext));
        String[][] arr = {{"timestamp", timestamp},{"user_uniq", getUid(mContext)},
                {"appid", "YOUR_APP_ID"},{"goods_id" , id},{"user_id",Utils.getMsg(mContext,"user_id")}};
        String sign = MD5.MD5Encode(MD5.stringSort(arr) + "YOUR_SIGN_SECRET", "");
        params.put("sign", sign);
        model.doPost(AppApplication.url+"portrait/user_collect", params,USER_COLLECT, null, mContext,poston);
    }
    /**
     * Matches initCollect except for the remove_user_collect endpoint and the REMOVE_USER_COLLECT
     * tag.
     */
    private void initRemoveCollect(String id, int poston) {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id" , id);
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", Utils.getMsg(mContext, "user_id"));
        params.put("user_uniq", getUid(mContext));
        String[][] arr = {{"timestamp", timestamp},{"user_uniq", getUid(mContext)},
                {"appid", "YOUR_APP_ID"},{"goods_id" , id},{"user_id", Utils.getMsg(mContext, "user_id")}};
        String sign = MD5.MD5Encode(MD5.stringSort(arr) + "YOUR_SIGN_SECRET", "");
        params.put("sign", sign);
        model.doPost(AppApplication.url+"portrait/remove_user_collect", params,REMOVE_USER_COLLECT, null, mContext,poston);
    }
    /**
     * Draws whatever text it is attached to with an underline.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {

        }
    };
}
