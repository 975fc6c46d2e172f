/*
 * Runs phone-number login by SMS code. initView wires the views and at once asks for the country
 * list; the country field toggles that list, and a pick sets guojia_num and the label. Every
 * request goes through post, and every reply comes back through Reponse, keyed by the action
 * string given to post. A successful send starts a 60-second countdown.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fir.mybase.http.Params;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CountryNumList;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.LoginEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.GuojiaAdapter;
import com.talberia.shenshi.base.LBaseActivity;
import com.talberia.shenshi.utils.CodeDownTimer;
import com.talberia.shenshi.utils.DeviceIdUtil;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录: a phone number (with its country's code) and the SMS code sent to it. A successful login
 * stores the session and closes the screen.
 */
public class LoginActivity extends LBaseActivity {
    private TextView login_guojia, login_get_code, login_code_time;
    private EditText login_phone, login_code;
    private RecyclerView login_guojia_list;
    /**
     * The adapter is given this same list, so it must be refilled in place, as Reponse does with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<CountryNumList.NumListBean> guojia = new ArrayList<>();
    private GuojiaAdapter adapter;
    /**
     * Used when the user never picks a country.
     */
    private String guojia_num = "86";
    private CodeDownTimer timer;
    /**
     * Action keys that are passed to post and matched in Reponse to tell the replies apart.
     */
    private static final String GUOJIA_LIST = "guojia_list";
    private static final String SEND_CODE = "send_code";
    private static final String PHONE_LOGIN = "phone_login";

    @Override
    public int getLayout() {
        return R.layout.act_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("登录");
        login_guojia = findViewById(R.id.login_guojia);
        login_get_code = findViewById(R.id.login_get_code);
        login_code_time = findViewById(R.id.login_code_time);
        login_phone = findViewById(R.id.login_phone);
        login_code = findViewById(R.id.login_code);
        login_guojia_list = findViewById(R.id.login_guojia_list);
        login_guojia_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuojiaAdapter(this, guojia, login_guojia);
        adapter.setListener(new GuojiaAdapter.onItemClick() {
            @Override
            public void onClick(View view, int position) {
                guojia_num = guojia.get(position).getGuojia_num();
                login_guojia.setText(guojia.get(position).getGuojia_text() + " +" + guojia_num);
                login_guojia_list.setVisibility(View.GONE);
            }
        });
        login_guojia_list.setAdapter(adapter);
        login_guojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_guojia_list.setVisibility(login_guojia_list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        login_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = login_phone.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtil.showShort(LoginActivity.this, "请输入手机号");
                    return;
                }
                Params params = new Params();
                params.put("guojia_num", guojia_num);
                // Only guojia_num goes into params here; post adds the phone as phone_number and
                // uses it in the signature.
                post("send/send_code", params, SEND_CODE, phone);
            }
        });
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = login_phone.getText().toString().trim();
                String code = login_code.getText().toString().trim();
                if (phone.equals("") || code.equals("")) {
                    ToastUtil.showShort(LoginActivity.this, "请输入手机号和验证码");
                    return;
                }
                Params params = new Params();
                params.put("code", code);
                // The device id is sent along with the code.
                params.put("imei", DeviceIdUtil.getDeviceId(LoginActivity.this));
                post("send/login", params, PHONE_LOGIN, phone);
            }
        });
        // A null phone makes post sign only timestamp and appid.
        post("send/guojia_list", new Params(), GUOJIA_LIST, null);
    }

    /**
     * Adds appid, timestamp and, when given, phone_number, signs those and posts.
     */
    private void post(String path, Params params, String action, String phone) {
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        // Only these pairs feed the signature; other params such as code, guojia_num or imei are
        // sent but are not part of the signed input.
        String[][] pairs = phone == null
                ? new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}}
                : new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"phone_number", phone}};
        if (phone != null) {
            params.put("phone_number", phone);
        }
        // The string that stringSort builds from pairs, with the secret appended, is hashed by
        // MD5Encode to give sign.
        params.put("sign", MD5.MD5Encode(MD5.stringSort(pairs) + "YOUR_APP_SECRET", ""));
        // The reply arrives later through Reponse with this action string.
        new UtilsModel().doPost(AppApplication.url + path, params, action, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Any exception, such as a null status or a reply that is not the expected JSON, is caught
        // below and ends handling without a message.
        try {
            if (msg.getAction().equals(GUOJIA_LIST)) {
                CountryNumList list = gson.fromJson(msg.getMsg(), CountryNumList.class);
                // Only status 20000 replaces the list; any other status keeps what is already
                // shown.
                if (list.getStatus().equals("20000")) {
                    guojia.clear();
                    guojia.addAll(list.getNum_list());
                    adapter.notifyDataSetChanged();
                }
            } else if (msg.getAction().equals(SEND_CODE)) {
                LoginEntity entity = gson.fromJson(msg.getMsg(), LoginEntity.class);
                // The server's message is shown whether or not the send succeeded.
                ToastUtil.showShort(this, entity.getMessage());
                if (entity.getStatus().equals("20000")) {
                    // 60000 ms in 1000 ms ticks gives a 60-step countdown on login_get_code and
                    // login_code_time.
                    timer = new CodeDownTimer(60000, 1000, login_get_code, login_code_time, "s后重新获取");
                    timer.start();
                }
            } else if (msg.getAction().equals(PHONE_LOGIN)) {
                LoginEntity entity = gson.fromJson(msg.getMsg(), LoginEntity.class);
                // A failed login shows the server message and leaves the screen open for another
                // try.
                if (!entity.getStatus().equals("20000")) {
                    ToastUtil.showShort(this, entity.getMessage());
                    return;
                }
                LoginEntity.UserInfoBean user = entity.getUser_info();
                Utils.saveMsg(this, "user_id", user.getUser_id());
                Utils.saveMsg(this, "user_uniq", user.getUser_uniq());
                Utils.saveMsg(this, "phone", user.getPhone());
                Utils.saveMsg(this, "user_img", user.getUser_img());
                Utils.saveMsg(this, "nick_name", user.getNick_name());
                Utils.saveMsg(this, "sex", user.getSex());
                Utils.saveMsg(this, "xiezhen_vip", user.getXiezhen_vip());
                Utils.saveMsg(this, "video_vip", user.getVideo_vip());
                Utils.saveMsg(this, "isLogin", "true");
                ToastUtil.showShort(this, "登录成功");
                finish();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when no code was ever sent; cancelling it stops ticks from touching views
        // after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
