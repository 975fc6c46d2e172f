/*
 * Shows the user's invitation record and lets them bind an invite code or fetch an image to share.
 * initView wires the views and posts a signed yaoqing_detail request. Each doPost call is given an
 * action tag, and Reponse branches on the tag of each EventMsg. The detail reply decides whether
 * the bind field opens a code dialog, whose confirm button posts yaoqing_code_in; the shared
 * dialog field is dismissed when that reply arrives. Tapping invite posts zhuanfa, and its reply
 * downloads an image into DCIM, then shows a dialog that has the file scanned and launches another
 * app.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.TcZhuanfaEntity;
import com.talberia.shenshi.Bean.YaoqingDetailEntity;
import com.talberia.shenshi.Bean.YaoqingmaCodeInEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.io.File;
import java.io.IOException;

/**
 * 免费领金币
 */

public class FreeGoldActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Field used to bind an invite code. Once an invite is recorded it shows bound text and has no
     * click listener.
     */
    private TextView gratis_goad_shuru;
    private TextView rennumber;
    private TextView invite;
    private TextView leijihuode;
    private TextView text1;
    private TextView text2;
    private TextView huodongshuoming;
    /**
     * The invite-code dialog. It is built on each tap of the bind field, and Reponse dismisses it
     * after handling the yaoqing_code_in reply, so it must be set before that reply arrives.
     */
    private Dialog dialog;
    //  输入邀请码
    private String YAOQING_CODE_IN = "yaoqing_code_in";

    @Override
    public int getLayout() {
        return R.layout.act_gratis_goil;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("免费领金币");
        gratis_goad_shuru = findViewById(R.id.gratis_goad_shuru);
        rennumber = findViewById(R.id.rennumber);
        invite = findViewById(R.id.invite);
        leijihuode = findViewById(R.id.leijihuode);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        huodongshuoming = findViewById(R.id.huodongshuoming);
        // The detail request goes out before gratis_goad_shuru has any click handler; its reply is
        // what attaches or withholds one.
        YaoqingDetail();
        invite.setOnClickListener(this);
    }

    /**
     * 邀请详情
     */
    private String YAOQING_DETAIL = "yaoqing_detail";

    @Override
    public void Reponse(EventMsg msg) {
        // Each tag is checked on its own, but the three tags differ, so a message matches at most
        // one branch.
        if (msg.getAction().equals(YAOQING_CODE_IN)) {
            try {
                YaoqingmaCodeInEntity yaoqingmaCodeInEntity = gson.fromJson(msg.getMsg(), YaoqingmaCodeInEntity.class);
                // Status "20000" locks the field as bound. "20003" shows the server's own message.
                // Any other status, or a parse error, shows a generic failure. Every path
                // dismisses the dialog.
                if (yaoqingmaCodeInEntity.getStatus().equals("20000")) {
                    dialog.dismiss();
                    ToastUtil.showShort(this, "输入成功");
                    gratis_goad_shuru.setText("已绑定");
                    // Removing the listener keeps the dialog from being opened again after a
                    // successful bind.
                    gratis_goad_shuru.setOnClickListener(null);
                } else if (yaoqingmaCodeInEntity.getStatus().equals("20003")) {
                    dialog.dismiss();
                    ToastUtil.showShort(this, yaoqingmaCodeInEntity.getMessage());
                } else {
                    dialog.dismiss();
                    ToastUtil.showShort(this, "输入失败");
                }
            } catch (Exception e) {
                dialog.dismiss();
                ToastUtil.showShort(this, "输入失败");
            }

        }
        if (msg.getAction().equals(YAOQING_DETAIL)) {
            try {
                YaoqingDetailEntity yaoqingDetailEntity = gson.fromJson(msg.getMsg(), YaoqingDetailEntity.class);
                rennumber.setText(yaoqingDetailEntity.getYaoqing_detail().getChenggongyaoqing());
                leijihuode.setText(yaoqingDetailEntity.getYaoqing_detail().getLeijihuode());
                text1.setText(yaoqingDetailEntity.getText1());
                text2.setText(yaoqingDetailEntity.getText2());
                // The description arrives as HTML and is rendered into styled text by
                // Html.fromHtml.
                huodongshuoming.setText(Html.fromHtml(yaoqingDetailEntity.getHuodongshuoming()));
                // When is_yaoqing is "1" the field ends in the same state as after a successful
                // bind. Any other value attaches the handler that opens the dialog.
                if (yaoqingDetailEntity.getYaoqing_detail().getIs_yaoqing().equals("1")) {
                    gratis_goad_shuru.setText("已绑定");
                    gratis_goad_shuru.setOnClickListener(null);
                } else {
                    gratis_goad_shuru.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A new dialog is built on every tap and stored in the field so that
                            // Reponse can dismiss it later.
                            dialog = new Dialog(FreeGoldActivity.this, R.style.dialog);
                            View inflate = LayoutInflater.from(FreeGoldActivity.this).inflate(R.layout.dialog_gratis_gpol, null);
                            dialog.setContentView(inflate);
                            ImageView cancel = inflate.findViewById(R.id.cancel);
                            final TextView go = inflate.findViewById(R.id.go);
                            // A transparent window background means only the inflated layout is
                            // drawn.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            final EditText edit = inflate.findViewById(R.id.gratis_gold_edit);
                            go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Empty input is rejected locally and no request is sent.
                                    if (edit.getText().toString().length() <= 0) {
                                        ToastUtil.showShort(FreeGoldActivity.this, "请输入邀请码");
                                    } else {
                                        // Confirm is disabled before the post, so repeated taps
                                        // cannot send the same code again while the request is
                                        // pending.
                                        go.setEnabled(false);
                                        YaoqingCodeIn(edit.getText().toString());
                                    }
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        }
                    });

                }
            } catch (Exception e) {

            }
        }
        if (msg.getAction().equals(ZHUANFA)) {
            try {
                // The stored imgUrl prefix and the relative path from the reply are joined with no
                // separator, so the prefix must carry any trailing slash.
                final TcZhuanfaEntity tcZhuanfaEntity = gson.fromJson(msg.getMsg(), TcZhuanfaEntity.class);
                String zhuanfa_img = Utils.getMsg(FreeGoldActivity.this, "imgUrl") + tcZhuanfaEntity.getZhuanfa_img();
                String savePath = null;
                try {
                    // getCanonicalPath can throw IOException. The save path is the external
                    // storage root followed by /DCIM/.
                    savePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/DCIM/";
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The folder and any missing parents are created before the download writes into
                // it.
                File savePathFile = new File(savePath);
                if (!savePathFile.exists()) {
                    savePathFile.mkdirs();
                }
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                // The path is copied into a final local so the anonymous callback and the click
                // listener can capture it.
                final String finalSavePath = savePath;
                // Every share download targets the same fixed file name in DCIM. The dialog's
                // click handler later rebuilds that same path from finalSavePath.
                HttpRequest.download(zhuanfa_img, new File(finalSavePath, "唐朝摄影.jpg"), new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onProgress(int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        // This local dialog shadows the field, so dismissing it never touches the
                        // invite-code dialog.
                        final Dialog dialog = new Dialog(FreeGoldActivity.this, R.style.dialog);
                        View inflate = LayoutInflater.from(FreeGoldActivity.this).inflate(R.layout.dialog_text, null);
                        dialog.setContentView(inflate);
                        TextView cancel = inflate.findViewById(R.id.cancel);
                        TextView go = inflate.findViewById(R.id.go);
                        TextView text = inflate.findViewById(R.id.text);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        text.setText("打开微信分享");
                        go.setText("打开");
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                File file1 = new File(finalSavePath + "/唐朝摄影.jpg");
                                Intent intent = new Intent();
                                // A media-scanner broadcast for the saved file lets it be indexed
                                // before the other app is opened.
                                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file1));
                                FreeGoldActivity.this.sendBroadcast(intent);
                                PackageManager packageManager = FreeGoldActivity.this.getPackageManager();
                                // If no launch intent is found for the package, the click only
                                // closes the dialog.
                                Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");//打开微信
                                // WeChat may not be installed
                                if (it != null) {
                                    // A fresh MAIN/LAUNCHER intent aimed at the same component
                                    // opens the app's entry screen. NEW_TASK starts it in its own
                                    // task.
                                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent1.setComponent(it.getComponent());
                                    FreeGoldActivity.this.startActivity(intent1);
                                }
                                dialog.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Action tag for share replies. It is declared below its use, but field initialisers run
     * before initView, so it is set whenever Reponse compares it.
     */
    private String ZHUANFA = "tczhuanfa";

    @Override
    public void onClick(View view) {
        // Only the invite button registers this listener; any other id falls to the empty default.
        switch (view.getId()) {
            //邀请好友赚金币
            case R.id.invite:
                Zhuanfa();
                break;
            default:
        }
    }

    /**
     * yaoqing_detail
     */

    private void YaoqingDetail() {
        // The pairs given to MD5.stringSort repeat every param except sign. Their result, with the
        // app key appended, is hashed by MD5Encode into sign, so any new param must be added in
        // both places.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", Utils.getMsg(FreeGoldActivity.this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        // One timestamp value feeds both the param and the signed pairs, so the two agree.
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        String sign = MD5.stringSort(new String[][]{{"timestamp", timestamp}, {"appid", "YOUR_APP_ID"}, {"user_uniq", getUserUniq(this)}, {"user_id", Utils.getMsg(FreeGoldActivity.this, "user_id")}});
        params.put("sign", MD5.MD5Encode(sign + "YOUR_APP_KEY", ""));
        // The YAOQING_DETAIL tag routes the reply to the matching branch of Reponse.
        utilsModel.doPost(AppApplication.url + "my_home/yaoqing_detail", params, YAOQING_DETAIL, null, this);
    }

    /**
     * Uses the same signing steps as YaoqingDetail, with yaoqing_code added to both the params and
     * the signed pairs.
     */
    private void YaoqingCodeIn(String code) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", Utils.getMsg(FreeGoldActivity.this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        params.put("yaoqing_code", code);
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        String sign = MD5.stringSort(new String[][]{{"timestamp", timestamp}, {"yaoqing_code", code}, {"appid", "YOUR_APP_ID"}, {"user_uniq", getUserUniq(this)}, {"user_id", Utils.getMsg(FreeGoldActivity.this, "user_id")}});
        params.put("sign", MD5.MD5Encode(sign + "YOUR_APP_KEY", ""));
        utilsModel.doPost(AppApplication.url + "my_home/yaoqing_code_in", params, YAOQING_CODE_IN, null, this);
    }

    /**
     * Sends the same signed payload as YaoqingDetail, posted to my_home/zhuanfa; the ZHUANFA tag
     * leads to the download branch of Reponse.
     */
    private void Zhuanfa() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", Utils.getMsg(FreeGoldActivity.this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        String sign = MD5.stringSort(new String[][]{{"timestamp", timestamp}, {"appid", "YOUR_APP_ID"}, {"user_uniq", getUserUniq(this)}, {"user_id", Utils.getMsg(FreeGoldActivity.this, "user_id")}});
        params.put("sign", MD5.MD5Encode(sign + "YOUR_APP_KEY", ""));
        utilsModel.doPost(AppApplication.url + "my_home/zhuanfa", params, ZHUANFA, null, this);
    }

}
