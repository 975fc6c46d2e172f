/*
 * A settings screen with a titled header, a switch that starts checked, and a logout row.
 * Confirming logout in the dialog resets the stored session values, posts a "login_out" event
 * through EventBus for subscribers, and closes this screen.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.Utils;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    private TextView set_out;
    private SwitchButton switchButton;
    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        set_out =findViewById(R.id.set_out);
        bindExit();
        setHeadName("设置");
        set_out.setOnClickListener(this);
        switchButton = findViewById(R.id.set_switch);

        // The checked state is set before the listener is attached, so this initial value never
        // reaches a listener.
        switchButton.setChecked(true);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the logout row is handled; clicks from any other view do nothing.
        switch (view.getId()){
            case R.id.set_out:
                final Dialog dialog = new Dialog(this, R.style.dialog);//Dialog的风格
                //给Dialog加View
                View inflate = LayoutInflater.from(SetActivity.this).inflate(R.layout.dialog_text, null);
                dialog.setContentView(inflate);
                TextView cancel =  inflate.findViewById(R.id.cancel);//取消
                TextView go =  inflate.findViewById(R.id.go);//去
                TextView tv = inflate.findViewById(R.id.text);
                // The transparent window background leaves only the inflated layout's own
                // background visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                tv.setText("确认退出吗");
                go.setText("退出");
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // These writes restore the logged-out defaults: ids and membership flags
                        // become "0", profile text becomes empty, and isLogin becomes "false".
                        // PhotoBrowse reads the reset xiezhen_vip value for its page limit.
                        Utils.saveMsg(SetActivity.this, "user_id", "0");
                        Utils.saveMsg(SetActivity.this, "isLogin", "false");
                        Utils.saveMsg(SetActivity.this, "user_img", "");
                        Utils.saveMsg(SetActivity.this, "nick_name", "");
                        Utils.saveMsg(SetActivity.this, "phone", "");
                        Utils.saveMsg(SetActivity.this, "xiezhen_vip", "0");
                        Utils.saveMsg(SetActivity.this, "video_vip", "0");
                        Utils.saveMsg(SetActivity.this, "user_uniq", "0");
                        //通知首页，我的页面
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("login_out");
                        // The event is posted after storage is reset, so subscribers that read the
                        // stored values already see the logged-out state.
                        EventBus.getDefault().post(eventMsg);
                      finish();
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Cancel only closes the dialog and leaves the session untouched.
                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;
        }
    }

}
