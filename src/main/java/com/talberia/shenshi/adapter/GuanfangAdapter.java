/*
 * Binds goods entries to item_2home cards through BaseQuickAdapter. Each card gets a banner sized
 * from the screen width, a logo overlapping the banner's lower edge, a name and a description. The
 * "go" button opens a dialog whose confirm action copies the item's kouling text to the clipboard
 * and launches another app's named activity, showing a toast if that app is absent. Tapping the
 * card opens PhoneAlbumDetailActivity with the item's ids. The adapter keeps its own reference to
 * the list it gives the base class, plus the user id it forwards to the detail screen.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talberia.shenshi.Bean.GuanfangEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.PhoneAlbumDetailActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

public class GuanfangAdapter extends BaseQuickAdapter<GuanfangEntity.GoodsListBean, BaseViewHolder> {

    private Activity mContext;
    private LayoutInflater inflater;
    private List<GuanfangEntity.GoodsListBean> data;
    private String user_id;
    private int gone;

    public GuanfangAdapter(Activity context, List<GuanfangEntity.GoodsListBean> data, String user_id) {
        super(R.layout.item_2home, data);
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.mContext = context;
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GuanfangEntity.GoodsListBean item, int position) {
        if (data.size() == 0) {

        } else {
            final ImageView item2_img = helper.getView(R.id.item2_img);
            ImageView item2_img2 = helper.getView(R.id.item2_img2);
            ImageView item2_logo = helper.getView(R.id.item2_logo);
            TextView item2_name = helper.getView(R.id.item2_name);
            TextView item2_text = helper.getView(R.id.item2_text);
            RelativeLayout item2_home_rel = helper.getView(R.id.item2_home_rel);
            RelativeLayout item_2home_rel = helper.getView(R.id.item_2home_rel);
            // The text block sits 20dp in from the left, right and bottom, and its top starts 20dp
            // above the banner's bottom edge, so it overlaps the banner.
            RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ps.setMargins(DisplayUtil.dp2px(mContext, 20), Utils.getScreenWidth(mContext) * 519 / 1080 - DisplayUtil.dp2px(mContext, 20), DisplayUtil.dp2px(mContext, 20), DisplayUtil.dp2px(mContext, 20));
            item2_home_rel.setLayoutParams(ps);
            // Banner height keeps a 519:1080 ratio to screen width. Multiplying before dividing
            // limits integer truncation, so a 1080-pixel-wide screen gives 519 and a 720-pixel one
            // gives 720*519/1080 = 346.
            int item2_homeHeight = Utils.getScreenWidth(mContext) * 519 / 1080;
            Utils.setRelViewHeight(item2_img, item2_homeHeight);
            // All three images load the same URL: the stored "imgUrl" prefix followed by the
            // item's second cover. Only the logo goes through initImgTranss.
            ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + item.getImg_cover2(), item2_img2);
            ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + item.getImg_cover2(), item2_img);
            ImageUtils.initImgTranss(mContext, Utils.getMsg(mContext, "imgUrl") + item.getImg_cover2(), item2_logo);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The logo's top margin is the banner height less 30dp, so the 40dp-square logo
            // straddles the banner's bottom edge. At 1080 pixels wide with 30dp at 90 pixels, that
            // is 519 - 90 = 429. The right and bottom margins of 30 and 40 are raw pixels, not
            // converted from dp.
            params3.setMargins(DisplayUtil.dp2px(mContext, 40), Utils.getScreenWidth(mContext) * 519 / 1080 - DisplayUtil.dp2px(mContext, 30), 30, 40);
            params3.width = DisplayUtil.dp2px(mContext, 40);
            params3.height = DisplayUtil.dp2px(mContext, 40);
            item2_logo.setLayoutParams(params3);
            item2_name.setText(item.getGoods_name());
            item2_text.setText(item.getGoods_content());
            helper.getView(R.id.go_taobao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new dialog, and its window background is replaced by a
                    // drawable resource.
                    final Dialog d = new Dialog(mContext, R.style.dialog);
                    View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_go_taoabo, null);
                    d.setContentView(v);
                    TextView cancel = v.findViewById(R.id.cancel);
                    TextView go = v.findViewById(R.id.go);
                    Window dialogWindow = d.getWindow();
                    dialogWindow.setBackgroundDrawableResource(R.drawable.shape_go_taobao);
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The clipboard copy sits in its own try block, so any failure there
                            // is only printed and the app launch still runs.
                            try {
                                ClipboardManager myClipboard;
                                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData myClip;
                                // The item's kouling text goes on the clipboard as plain text
                                // labelled "data", before the other app opens.
                                myClip = ClipData.newPlainText("data", item.getKouling());
                                myClipboard.setPrimaryClip(myClip);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.setAction("Android.intent.action.VIEW");
                            // The explicit package and class name pick one activity directly.
                            // NEW_TASK starts it in its own task.
                            intent.setClassName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                ToastUtil.showShort(mContext, "请安装手机淘宝");
                            }
                            d.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                    d.show();
                }
            });
            item_2home_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives the goods id, the goods name and the user id,
                    // plus the fixed values "1" for is_free and "guanfang" for type.
                    Intent intent = new Intent();
                    intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                    intent.putExtra("goods_id", item.getGoods_id());
                    intent.putExtra("goodname", item.getGoods_name());
                    intent.putExtra("is_free", "1");
                    intent.putExtra("type", "guanfang");
                    intent.putExtra("user_id", user_id);

                    mContext.startActivity(intent);
                }
            });
        }
    }
    /**
     * Returns true only when the stored "xiezhen_vip" message equals "1". Any other stored value
     * gives false.
     */
    public boolean getXvip(Context c) {
        boolean isMatched = false;
        if (Utils.getMsg(c, "xiezhen_vip").equals("1")) {
            isMatched = true;
        }
        return isMatched;
    }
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
