/*
 * Base screen that subclasses fill in through getLayout, initView and Reponse. onCreate sets the
 * layout, registers with the default EventBus, colours the status bar and runs initView. It then
 * posts a signed login-status check and installs an inflater factory that gives TextViews a
 * bundled font. Every EventBus message reaches onEventMainThread, which passes it to Reponse. When
 * the message is this screen's own login-status reply saying the session is gone, it wipes the
 * stored user fields, broadcasts a logout event and shows a modal dialog that leads to
 * LoginActivity; the Utils-backed getters read those same stored keys.
 */
package com.talberia.shenshi.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CheckLoginStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.DeviceIdUtil;
import com.talberia.shenshi.utils.HttpUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {
   public String TAG= getClass().getCanonicalName();
    /**
     * Created in onCreate and used to parse the login-status reply; it is null until onCreate
     * runs.
     */
    public Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Any exception from layout, registration, initView or the font setup lands in the catch
        // below; super.onCreate still runs after it.
        try {
            gson = new Gson();
            setContentView(getLayout());
            // Registered before initView and the login check so the asynchronous reply to
            // loginStatus can reach this screen; onDestroy removes the registration.
            EventBus.getDefault().register(this);
            // setStatusBarColor exists only from API 21, and the flag lets the window draw the bar
            // background itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
            }

            initView(savedInstanceState);
            loginStatus();
            AssetManager mgr = getAssets();//得到AssetManager
            // Built once here and captured by the factory, so every TextView it creates shares one
            // Typeface instance.
            final Typeface tf = Typeface.createFromAsset(mgr, "font/puhui.ttf");//根据路径得到Typeface

            // Installed after setContentView and initView, so only views inflated later through
            // this activity's LayoutInflater get the font. The AppCompat delegate still builds
            // each view first, so its widget substitution is kept.
            LayoutInflaterCompat.setFactory(LayoutInflater.from(this), new LayoutInflaterFactory() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    //拦截view的创建 ，改变字体
                    AppCompatDelegate delegate = getDelegate();
                    View view = delegate.createView(parent, name, context, attrs);
                    // The instanceof test also matches TextView subclasses such as Button and
                    // EditText, so they get the font too.
                    if (null != view && view instanceof TextView) {
                        ((TextView) view).setTypeface(tf);
                    }
                    return view;
                }
            });
        }catch (Exception e){
            // Restarts from the package's launch intent; CLEAR_TOP removes any activities above
            // that screen if it is already in the task.
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);    //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * Posts appid, the stored phone number, the device id from readKey and a timestamp to
     * send/check_login_status; the reply arrives later as an EventMsg handled in
     * onEventMainThread.
     */
    private void loginStatus(){

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number",Utils.getMsg(this,"phone"));
        params.put("imei",readKey(this));
        params.put("timestamp",VerifyUtil.SystemDatas());
        // The signature is MD5.MD5Encode over MD5.stringSort of the timestamp, appid and phone
        // pairs with the secret appended, so it covers the same three fields that are sent.
        String sign= MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"phone_number", Utils.getMsg(this,"phone")}})+"YOUR_APP_SECRET","");
        params.put("sign",sign);
       // The action tag is what onEventMainThread compares against, and the location this
       // screen's own number, so that only this screen answers the reply.
       model.doPost(AppApplication.url+"send/check_login_status",params,"trick_check_login_status1",null,this,hashCode());

    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register call in onCreate; EventBus holds a reference to each
        // registered subscriber until it is removed.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(final EventMsg msg){
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Reponse sees every message first, including login-status replies, before the
                // logout check below.
                Reponse(msg);
                if(msg.getAction().equals("trick_check_login_status1") && msg.getLocation() == BaseActivity.this.hashCode()){
                    try {
                        // A reply that cannot be parsed or read throws into the empty catch, and
                        // nothing is reset.
                        final CheckLoginStatusEntity entity =gson.fromJson(msg.getMsg(),CheckLoginStatusEntity.class);
                        // Only "0" logs the user out; any other value leaves the stored state
                        // untouched.
                        if (entity.getIs_login().equals("0")){
                            // Resets the keys the getters below read: afterwards isLogin is false,
                            // getUid and getUserUniq return "0", and both VIP checks are false.
                            Utils.saveMsg(BaseActivity.this,"user_id","0");
                            Utils.saveMsg(BaseActivity.this,"isLogin","false");
                            Utils.saveMsg(BaseActivity.this,"user_img","");
                            Utils.saveMsg(BaseActivity.this,"nick_name","");
                            Utils.saveMsg(BaseActivity.this,"phone","");
                            Utils.saveMsg(BaseActivity.this,"xiezhen_vip","0");
                            Utils.saveMsg(BaseActivity.this,"video_vip","0");
                            Utils.saveMsg(BaseActivity.this,"user_uniq","0");
                            // Goes to every registered subscriber, including fragments and other
                            // screens. It also comes back to this activity's own
                            // onEventMainThread, where the action check ignores it.
                            EventMsg msg1= new EventMsg();
                            msg1.setAction("base_login_out");
                            EventBus.getDefault().post(msg1);
                            final Dialog dialog = new Dialog(BaseActivity.this,R.style.dialog);

                            View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.ti_out_login,null);
                            dialog.setContentView(view);
                            final TextView go=view.findViewById(R.id.go);
                            TextView text=view.findViewById(R.id.text);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            text.setText(entity.getIs_login_message());
                            // Together with the key listener below, this leaves the go button as
                            // the only way to close the dialog.
                            dialog.setCanceledOnTouchOutside(false);
                            // Returning true consumes the first back press, so the dialog's
                            // default back handling never runs; key events with a repeat count
                            // above zero return false.
                            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    //拦截返回键，弹窗不可关闭
                                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                                }
                            });
                            go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissed before finish so the dialog window is not left
                                    // attached to a finishing activity; goLogin then starts
                                    // LoginActivity from this activity.
                                    dialog.dismiss();
                                    finish();
                                    goLogin(BaseActivity.this);
                                }
                            });

                            dialog.getWindow().setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                            // Width is the screen width less Utils.dip2px(100); for a 1080-pixel
                            // screen and a 300-pixel result that gives 780.
                            lp.width =Utils.getScreenWidth(BaseActivity.this)-Utils.dip2px(BaseActivity.this,100); // 宽度
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                            dialog.getWindow().setAttributes(lp);

                            dialog.show();
                        }
                    }catch (Exception e){

                    }

                }
            }
        });

    }

    /**
     * Receives every EventMsg on the UI-thread path, before this class runs its own handling.
     */
    public abstract void Reponse(EventMsg msg);

    /**
     * Layout resource id passed to setContentView in onCreate.
     */
    public abstract int getLayout();

    /**
     * Runs after the layout is set and EventBus registration is done, and before the login check
     * is posted.
     */
    public abstract void initView(Bundle savedInstanceState);
    /**
     * The current layout has to contain head_title_tv, or findViewById returns null and setText
     * throws.
     */
    protected void setHeadName(int head_name) {
        ((TextView) findViewById(R.id.head_title_tv)).setText(head_name);
    }
    protected void setHeadName(String head_name) {
        ((TextView) findViewById(R.id.head_title_tv)).setText(head_name);
    }
    /**
     * Shows the left header button and makes it finish this screen; the layout needs
     * bt_leftButton.
     */
    protected void bindExit() {
        Button bt_exit = findViewById(R.id.bt_leftButton);
        bt_exit.setVisibility(View.VISIBLE);
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();

            }
        });
    }
    /**
     * Sets the right header button's label from a string resource, makes it visible and attaches
     * the caller's listener; the layout needs bt_rightButton_one.
     */
    protected void setHeadTextClick(int head_name,View.OnClickListener listener) {
        Button bt_right = findViewById(R.id.bt_rightButton_one);
        bt_right.setText(head_name);
        bt_right.setVisibility(View.VISIBLE);
        bt_right.setOnClickListener(listener);
    }
    @Override

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();//重置

        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    /**
     * 检查包名
     */
    public static boolean checkPackage(String packageName) {
        // Returns whether the directory /data/data/<packageName> exists for this process.
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    /**
     * Starts LoginActivity from ctx without finishing the caller.
     */
    public void goLogin(Context ctx){

        Intent it = new Intent(ctx, LoginActivity.class);
        startActivity(it);
    }
    public boolean isLogin(Context ctx){
        // True only when the stored isLogin value is exactly "true"; the logout branch writes
        // "false".
        if(!Utils.getMsg(this,"isLogin").equals("true")){
            return false;
        }else {
            return true;
        }
    }
    public String getUid(Context ctx){
        // An empty stored user_id maps to "0", the same value logout writes.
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
     * True only when the stored value is "1"; logout writes "0".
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

    /**
     * Focus is requested first so the soft keyboard attaches to v; SHOW_IMPLICIT asks for it
     * without forcing it.
     */
    public void showInput (EditText v){
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);

    }
    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the decor view is not created yet, and then nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * The same device id is sent as the imei field in loginStatus.
     */
    public static String readKey(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }
}
