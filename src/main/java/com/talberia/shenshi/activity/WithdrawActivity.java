/*
 * Screen for requesting a payout of the user's earnings to either of two account kinds, selected
 * by type_id. On start it posts a signed request to my_home/get_my_shouyi. Reponse fills in the
 * available amount, the minimum (xianzhi) and any saved account from that reply. The confirm
 * button checks the form and the minimum, then Shenqing posts a signed request to
 * my_home/tixian_shenqing. Both replies come back through Reponse, told apart by the action tag
 * given to doPost, and a successful submission opens a dialog that always ends this activity.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.MyShouyiEntity;
import com.talberia.shenshi.Bean.TixianShenqingEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提现
 **/

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private EditText withdraw_price;
    private EditText withdraw_name;
    private EditText withdraw_kahao;
    private EditText mwithdraw_fenhang;
    private Button bt_sure;
    private LinearLayout ali;
    private LinearLayout bank_card;
    private TextView all_withdraw_price;
    private TextView inhang;
    private TextView zhifubao;
    private TextView tixian_price;
    private LinearLayout all;
    /**
     * Action tags passed to doPost and matched against EventMsg.getAction() in Reponse to route
     * each reply to its handler.
     */
    private String GET_MY_SHOUYI = "get_my_shouyi";
    private String TIXIAN_SHENQING="tixian_shenqing";
    /**
     * Account kind: "1" after a click on ali (the default), "2" after a click on bank_card; it
     * decides whether fenhang is required and what is sent for it.
     */
    private String type_id="1";
    /**
     * Minimum payout amount from the earnings reply; it stays empty until that reply succeeds.
     */
    private String xianzhi="";

    @Override
    public void initView(Bundle savedInstanceState) {

        // Fires the earnings request before any views are looked up.
        initData();

        ali = findViewById(R.id.ali);
        bank_card = findViewById(R.id.bank_card);
        tixian_price = findViewById(R.id.tixian_price);

        withdraw_price = findViewById(R.id.withdraw_price);
        withdraw_name = findViewById(R.id.withdraw_name);
        withdraw_kahao = findViewById(R.id.withdraw_kahao);
        mwithdraw_fenhang = findViewById(R.id.withdraw_fenhang);


        all_withdraw_price = findViewById(R.id.all_withdraw_price);
        bt_sure = findViewById(R.id.bt_sure);

        inhang=findViewById(R.id.inhang);
        all=findViewById(R.id.all);
        zhifubao=findViewById(R.id.zhifubao);

        ali.setOnClickListener(this);
        all_withdraw_price.setOnClickListener(this);
        bt_sure.setOnClickListener(this);
        bank_card.setOnClickListener(this);
        all.setOnClickListener(this);

    }

    private void initData(){
        bindExit();
        setHeadName("提现");
        UtilsModel model=new UtilsModel();
        Params params=new Params();

        params.put("appid", "YOUR_APP_ID");
        params.put("user_id",getUid(this));
        params.put("user_uniq",getUserUniq(this));
        params.put("timestamp",VerifyUtil.SystemDatas());

        String[][] sort={{"timestamp",VerifyUtil.SystemDatas()},
                {"appid","YOUR_APP_ID"},
                {"user_uniq",getUserUniq(this)},
                {"user_id",getUid(this)}};
        // The signed pairs are the same four values put into params. Their joined form from
        // MD5.stringSort, with the key appended, is hashed into "sign". The server can only check
        // sign if both lists agree.
        params.put("sign",MD5.MD5Encode(MD5.stringSort(sort)+"YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url + "my_home/get_my_shouyi",params,GET_MY_SHOUYI,null,this);

    }
    @Override
    public void Reponse(@NonNull EventMsg messageEvent) {

        // Handles the earnings reply; any status other than "20000" leaves the form untouched.
        if(messageEvent.getAction().equals(GET_MY_SHOUYI)){
            try {
                MyShouyiEntity myShouyi=gson.fromJson(messageEvent.getMsg(),MyShouyiEntity.class);
                if(myShouyi.getStatus().equals("20000")){
                    tixian_price.setText(myShouyi.getShouyi());
                    xianzhi=myShouyi.getXianzhi();
                    withdraw_price.setHint("本次最多可提现"+myShouyi.getShouyi());
                   // Saved account data is applied only when its object is present and tab names
                   // that kind. Tab "1" needs no mode change because type_id already starts at
                   // "1".
                   if(myShouyi.getZhifubao()!=null&&myShouyi.getTab().equals("1")){
                       withdraw_name.setText(myShouyi.getZhifubao().getXingming());
                       withdraw_kahao.setText(myShouyi.getZhifubao().getKahao());
                   }
                   if(myShouyi.getYinhang()!=null&&myShouyi.getTab().equals("2")){
                        withdraw_name.setText(myShouyi.getYinhang().getXingming());
                        withdraw_kahao.setText(myShouyi.getYinhang().getKahao());
                        mwithdraw_fenhang.setText(myShouyi.getYinhang().getFenhang());
                        // Simulates a tap on the bank card option so type_id becomes "2" and the
                        // branch field is shown to match the prefilled data.
                        onClick(bank_card);
                   }
                }
            }catch (Exception e){
                Log.d("aas","as");
            }
        }
        if(messageEvent.getAction().equals(TIXIAN_SHENQING)){
            try {
                TixianShenqingEntity tixianShenqingEntity=gson.fromJson(messageEvent.getMsg(),TixianShenqingEntity.class);
                // Only the success status builds the dialog; any other status, or a parse failure,
                // shows nothing.
                if(tixianShenqingEntity.getStatus().equals("20000")){
                    Dialog dialog = new Dialog(this, R.style.dialog);
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_text, null);
                    dialog.setContentView(view);

                    TextView cancel=view.findViewById(R.id.cancel);
                    TextView go=view.findViewById(R.id.go);
                    TextView text=view.findViewById(R.id.text);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text.setText("提交成功");
                    go.setText("提现记录");
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent();
                            // Both dialog buttons finish this activity. This one opens
                            // TuijianActivity first.
                            intent.setClass(WithdrawActivity.this,TuijianActivity.class);
                            startActivity(intent);
                            WithdrawActivity.this.finish();
                            dialog.dismiss();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WithdrawActivity.this.finish();
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }
            }catch (Exception e){

            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.act_withdraw;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_withdraw_price:
                // Copies the displayed available amount verbatim into the amount field, so it
                // later has to parse as a number like typed input.
                withdraw_price.setText(tixian_price.getText().toString());
                break;
            case R.id.bt_sure:
                // Checks run in order and stop at the first empty field. The branch field is
                // required only in mode "2".
                if(withdraw_price.getText().toString().length()==0){
                    ToastUtil.showShort(this,"请输入提现金额");
                }else if(withdraw_name.getText().toString().length()==0){
                    ToastUtil.showShort(this,"请输入账户名");
                }else if(withdraw_kahao.getText().length()==0){
                    ToastUtil.showShort(this,"请输入账号");
                }
                else if(type_id.equals("2")&&mwithdraw_fenhang.getText().length()==0){
                    ToastUtil.showShort(this,"请输入分行");
                }else{
                 try {
                     // The amount must be at least xianzhi. With xianzhi "100", "100" passes and
                     // "50" shows the minimum toast. Non-numeric input such as "abc", or an empty
                     // xianzhi because the earnings reply never succeeded, makes Double.valueOf
                     // throw, and the catch shows the invalid-amount toast instead.
                     if(Double.valueOf(withdraw_price.getText().toString())>=Double.valueOf(xianzhi)) {
                         Shenqing();
                     }else{
                         ToastUtil.showShort(this,"满"+xianzhi+"可提现");
                     }
                  }catch (Exception e){
                     ToastUtil.showShort(this,"请输入正确的金额");
                 }
                }
                break;
            case R.id.ali:
                // Each option swaps both backgrounds so exactly one appears selected and sets the
                // labels and hints for its account kind.
                ali.setBackgroundResource(R.mipmap.withdraw_al);
                bank_card.setBackgroundResource(R.mipmap.withdraw_card_no);
                type_id="1";
                // Mode "1" hides the branch input and its label. It also makes the account field
                // and its label visible again.
                mwithdraw_fenhang.setVisibility(View.GONE);
                inhang.setVisibility(View.GONE);
                zhifubao.setVisibility(View.VISIBLE);
                withdraw_kahao.setVisibility(View.VISIBLE);
                zhifubao.setText("支付宝账号");
                withdraw_kahao.setHint("请输入支付宝账号");
                break;
            case R.id.bank_card:
                ali.setBackgroundResource(R.mipmap.withdraw_al_no);
                bank_card.setBackgroundResource(R.mipmap.withdraw_card);
                type_id="2";
                // Mode "2" shows the branch input and label but does not change the visibility of
                // the account field.
                mwithdraw_fenhang.setVisibility(View.VISIBLE);
                inhang.setVisibility(View.VISIBLE);
                zhifubao.setText("卡号");
                withdraw_kahao.setHint("请输入卡号");
                break;
            case R.id.all:
                hideInput();
                break;


        }
    }

    private void Shenqing(){
        // Read up front so the same local value can be overwritten below and reused in the
        // signature.
        String fenhang=mwithdraw_fenhang.getText().toString();
        UtilsModel model=new UtilsModel();
        Params params=new Params();

        params.put("appid", "YOUR_APP_ID");
        params.put("user_id",getUid(this));
        params.put("user_uniq",getUserUniq(this));
        params.put("type_id",type_id);
        params.put("xingming",withdraw_name.getText().toString());
        params.put("kahao",withdraw_kahao.getText().toString());
        // In mode "1" fenhang is forced to "0" in both params and the local value, so the sent and
        // signed values match whatever the hidden field holds.
        if(type_id.equals("1")){
            fenhang="0";
            params.put("fenhang","0");
        }else {
            params.put("fenhang",fenhang);
        }
        params.put("num",withdraw_price.getText().toString());
        params.put("timestamp",VerifyUtil.SystemDatas());
        // Starts empty so sort is always assigned before stringSort, even if the encoding step
        // throws.
        String[][] sort={};
        try {
            // The signed name, account and branch are URL-encoded, the name explicitly as UTF-8,
            // while params carry the raw text. The server must therefore encode those fields the
            // same way before checking sign.
            sort=new String[][]{{"timestamp",VerifyUtil.SystemDatas()},
                    {"type_id",type_id},
                    {"xingming", URLEncoder.encode(withdraw_name.getText().toString(),"UTF-8")},
                    {"kahao",URLEncoder.encode(withdraw_kahao.getText().toString())},
                    {"fenhang",URLEncoder.encode(fenhang)},
                    {"num",withdraw_price.getText().toString()},
                    {"appid","YOUR_APP_ID"},
                    {"user_uniq",getUserUniq(this)},
                    {"user_id",getUid(this)}};
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Signs the nine pairs in the same way as initData, then posts with the TIXIAN_SHENQING
        // tag so the reply reaches the second branch of Reponse.
        params.put("sign",MD5.MD5Encode(MD5.stringSort(sort)+"YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url + "my_home/tixian_shenqing",params,TIXIAN_SHENQING,null,this);
    }


}
