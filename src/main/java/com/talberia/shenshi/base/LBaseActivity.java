/*
 * Base screen without a login-status check. onCreate runs super first, then sets the layout from
 * getLayout, registers with the default EventBus, paints a white status bar and calls initView,
 * relaunching the app's entry screen if any of that throws. Each EventBus message is passed to the
 * subclass's Reponse through HttpUtils.runOnUIThread until onDestroy unregisters. The getters read
 * the same stored user keys that BaseActivity resets on logout, and getResources keeps a default
 * configuration so text ignores the system font scale.
 */
package com.talberia.shenshi.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.HttpUtils;
import com.talberia.shenshi.utils.Utils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class LBaseActivity extends AppCompatActivity {
   public String TAG= getClass().getCanonicalName();
    public Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Any exception from layout, registration or initView lands in the catch, which starts the
        // package's launch intent with CLEAR_TOP.
        try {
            gson = new Gson();
            setContentView(getLayout());
            EventBus.getDefault().register(this);
            // setStatusBarColor exists only from API 21, and the flag lets the window draw the bar
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
            }
            initView(savedInstanceState);
        }catch (Exception e){
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in onCreate so EventBus drops its reference to this screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(final EventMsg msg){
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Reponse(msg);
            }
        });

    }

    /**
     * Receives every posted EventMsg while this screen is registered.
     */
    public abstract void Reponse(EventMsg msg);

    public abstract int getLayout();

    /**
     * Runs after the layout is set and registration is done.
     */
    public abstract void initView(Bundle savedInstanceState);
    /**
     * The layout has to contain head_title_tv, or findViewById returns null and setText throws.
     */
    protected void setHeadName(int head_name) {
        ((TextView) findViewById(R.id.head_title_tv)).setText(head_name);
    }
    protected void setHeadName(String head_name) {
        ((TextView) findViewById(R.id.head_title_tv)).setText(head_name);
    }
    /**
     * Shows bt_leftButton and makes it finish this screen.
     */
    protected void bindExit() {
        Button bt_exit = findViewById(R.id.bt_leftButton);
        bt_exit.setVisibility(View.VISIBLE);
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LBaseActivity.this.finish();

            }
        });
    }
    /**
     * The layout needs bt_rightButton_one; the button gets the label, becomes visible and takes
     * the caller's listener.
     */
    protected void setHeadTextClick(int head_name,View.OnClickListener listener) {
        Button bt_right = findViewById(R.id.bt_rightButton_one);
        bt_right.setText(head_name);
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setOnClickListener(listener);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();//重置

        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void goLogin(Context ctx){

        Intent it = new Intent(ctx, LoginActivity.class);
        startActivity(it);
    }
    public boolean isLogin(Context ctx){
        // True only when the stored isLogin value is exactly "true".
        if(!Utils.getMsg(this,"isLogin").equals("true")){
            return false;
        }else {
            return true;
        }
    }
    public String getUid(Context ctx){
        // An empty stored user_id maps to "0".
        if(!"".equals(Utils.getMsg(this,"user_id"))){
            return Utils.getMsg(this,"user_id");
        }else {
            return "0";
        }
    }
    public String getUserUniq(Context ctx){
        if(!"".equals(Utils.getMsg(this,"user_uniq"))){
            return Utils.getMsg(this,"user_uniq");
        }else {
            return "0";
        }
    }
    /**
     * True only when the stored value is "1".
     */
    public boolean getXvip(Context ctx){
        return Utils.getMsg(this,"xiezhen_vip").equals("1");
    }

    public boolean getVvip(Context ctx){
        return Utils.getMsg(this,"video_vip").equals("1");
    }

    public String getAlimg(Context ctx){
        return Utils.getMsg(this,"imgUrl");
    }
    public void showInput (EditText v){
        // Focus is requested first so the soft keyboard attaches to v.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);

    }
    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the decor view exists, and then nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
