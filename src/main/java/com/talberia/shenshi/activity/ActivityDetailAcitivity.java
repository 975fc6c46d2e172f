/*
 * Shows one activity's details and its buy or view action. On setup and on each resume it posts a
 * signed request with the activity_id taken from the starting Intent. Reponse fills the price,
 * title, description page and button label from a status 20000 reply and keeps the detail bean. A
 * click then either opens the payment page or shows a dialog with two copyable values, choosing by
 * the button's current label.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.ActivityDetailEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

public class ActivityDetailAcitivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag passed with the request; Reponse keeps only messages whose action ends with it.
     */
    private String ACTIVITY_DETAIL="activity_detail";
    private String activity_id;
    private TextView activity_detail_price,activity_detail;
    private WebView activity_detail_web;
    private RelativeLayout activity_detail_rel;



    /**
     * Starts as an empty bean so showBaiduDialog() always has an object. It is replaced only by a
     * response with status 20000.
     */
    private ActivityDetailEntity.ActivityDetailBean detailBean =new ActivityDetailEntity.ActivityDetailBean();
    /**
     * Finds all four views before initData runs, since Reponse writes to them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        activity_detail_price=findViewById(R.id.activity_detail_price);
        activity_detail=findViewById(R.id.activity_detail);
        activity_detail_web=findViewById(R.id.activity_detail_web);
        activity_detail_rel=findViewById(R.id.activity_detail_rel);

        initData();
    }

    /**
     * Runs from both initView and onResume, so each run sets the click listener again and posts
     * another request.
     */
    private void initData() {

        activity_detail.setOnClickListener(this);
        bindExit();

        activity_id=getIntent().getStringExtra("activity_id");
        UtilsModel utilsModel=new UtilsModel();

        Params params=new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("activity_id",activity_id);
        params.put("user_id",getUid(ActivityDetailAcitivity.this));
        params.put("user_uniq",getUserUniq(ActivityDetailAcitivity.this));
        // Read once so the timestamp sent and the one signed are the same value.
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        // The signed array must list exactly the same keys and values as params; a key added to
        // one and not the other gives a signature over different data.
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp",timestamp},
                {"appid","YOUR_APP_ID"},
                {"activity_id",activity_id},
                {"user_uniq",getUserUniq(ActivityDetailAcitivity.this)},
                {"user_id",getUid(ActivityDetailAcitivity.this)}
        })+"YOUR_SIGN_SECRET",""));

        utilsModel.doPost(AppApplication.url+"portrait/activity_detail",params,ACTIVITY_DETAIL,null,this);

    }

    @Override
    public void Reponse(EventMsg msg) {

        // Any message whose action ends with the tag is parsed here as an ActivityDetailEntity.
        if(msg.getAction().endsWith(ACTIVITY_DETAIL)){
            ActivityDetailEntity detailEntity=gson.fromJson(msg.getMsg(),ActivityDetailEntity.class);
            // Any other status leaves the views and detailBean as they were.
            if(detailEntity.getStatus().equals("20000")){

                activity_detail_price.setText("￥"+detailEntity.getActivity_detail().getPrice());
                setHeadName(detailEntity.getActivity_detail().getActivity_name());
                activity_detail_web.loadUrl(detailEntity.getActivity_detail().getActivity_desc());

                // Only the exact text "0.00" hides the price panel; null, "0" or "12.00" all leave
                // it visible.
                if (detailEntity.getActivity_detail().getPrice() !=null
                        && detailEntity.getActivity_detail().getPrice().equals("0.00")){
                    activity_detail_rel.setVisibility(View.GONE);
                }else {
                    activity_detail_rel.setVisibility(View.VISIBLE);
                }

                // The label set here is what onClick later reads to choose between paying and the
                // dialog.
                if (detailEntity.getActivity_detail().getIs_pay() == 1){
                    activity_detail.setText("查看活动");
                }else {
                    activity_detail.setText("立即购买");
                }

                // Replaced only after the views are updated, and only on status 20000.
                detailBean =detailEntity.getActivity_detail();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posts the request again each time the screen comes back to the front, so the label and
        // detailBean reflect the latest reply.
        initData();
    }

    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.activity_detail){
            if (isLogin(ActivityDetailAcitivity.this)) {
                if (activity_detail.getText().toString().equals("立即购买")){
                    if (isLogin(ActivityDetailAcitivity.this)) {
                        Intent intent = new Intent(ActivityDetailAcitivity.this, ActivityShow.class);
                        // For example, uid 7 and activity_id 3 give AppApplication.url followed by
                        // "alipay/activitypay/7/3".
                        intent.putExtra("URL", AppApplication.url + "alipay/activitypay/" + getUid(ActivityDetailAcitivity.this) + "/" + activity_id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityDetailAcitivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }else {
                    showBaiduDialog();
                }

            }else{
                Intent intent=new Intent(ActivityDetailAcitivity.this,LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows whatever detailBean holds; before any status 20000 reply it is the empty bean from the
     * field, so both texts show its unset values.
     */
    private void showBaiduDialog() {

        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dia_activity, null);
        dialog.setContentView(view);

        TextView name1 =view.findViewById(R.id.dialog_text1);//百度网址
        TextView copy1=view.findViewById(R.id.dialog_copy1);
        TextView name2 =view.findViewById(R.id.dialog_text2);//密码
        TextView copy2=view.findViewById(R.id.dialog_copy2);
        TextView finnsh=view.findViewById(R.id.finnsh);


        name1.setText(detailBean.getBaidu_url());
        name2.setText(detailBean.getBaidu_secret());

        copy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads detailBean when the button is pressed, not when the dialog opened, so a
                // reply arriving meanwhile changes what gets copied.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(detailBean.getBaidu_url());

                ToastUtil.show(ActivityDetailAcitivity.this,"复制成功",Toast.LENGTH_LONG);

            }
        });

        copy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(detailBean.getBaidu_secret());

                ToastUtil.show(ActivityDetailAcitivity.this,"复制成功",Toast.LENGTH_LONG);
            }
        });

        finnsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Padding is in pixels: 50 on the left and right, none on the top and bottom.
        window.getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
    }

    /**
     * Layout that supplies the four view ids looked up in initView.
     */
    @Override
    public int getLayout() {
        return R.layout.act_activity_detail;
    }
}
