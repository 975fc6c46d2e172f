/*
 * Runs the main screen: four bottom tabs switch fragments inside one container, and at start a
 * blocking update dialog appears when the stored version_id is higher than the installed version
 * code. A RadioGroup change goes to changeFragment, which hides the other tab fragments, adds or
 * shows the chosen one by tag, and then calls Notice. Notice sends a signed request tagged with
 * the my_notice_red action. onEventMainThread receives EventMsg objects from the default EventBus
 * between registration in onCreate and onDestroy, and acts only on that action. Back presses go
 * through exitBy2Click, which finishes only on a second press within two seconds.
 */
package com.talberia.shenshi.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.NoticeEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.fragment.CateFragment;
import com.talberia.shenshi.fragment.MeFragment;
import com.talberia.shenshi.fragment.PiazzaFragment;
import com.talberia.shenshi.fragment.YuepaiFragment;
import com.talberia.shenshi.utils.HttpUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Static, so it holds the manager of the most recently created instance. changeFragment does
     * nothing while it is still null.
     */
    public static FragmentManager fragmentManager;
    private RadioGroup tabRadioGroup;
    /**
     * The order fixes the mapping used in changeFragment: index 0 is CateFragment, 1 is
     * PiazzaFragment, 2 is YuepaiFragment and 3 is MeFragment. Each id, turned into a decimal
     * string, also serves as that fragment's tag.
     */
    private static final int[] FRAGMENTS_RESID = new int[]{R.id.bt_home, R.id.bt_video, R.id.bt_activity, R.id.bt_my};
    private int selectResId;//当前选中的RadioButton的ResId
    /**
     * Static, so the first-press state outlives this instance. Only the TimerTask in exitBy2Click
     * clears it.
     */
    private static Boolean isESC = false;//是否双击退出标记
    /**
     * Must equal the action passed to doPost in Notice, because onEventMainThread filters incoming
     * events on this string.
     */
    private String MY_NOTICE_RED="my_notice_red";
    public Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // finish() returns, so the rest of onCreate still runs when this extra is true.
        boolean exit = getIntent().getBooleanExtra("Exit me", false);
        if (exit){
            this.finish();
        }
        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()));
        if (permission) {
                                                                                                            }

        // Registers the event subscriber onEventMainThread until onDestroy; anything posting
        // EventMsg to the default bus reaches this activity.
        EventBus.getDefault().register(this);
        // Must be assigned before the changeFragment call below; otherwise the null guard returns
        // early and no tab is shown.
        fragmentManager = getSupportFragmentManager();
        tabRadioGroup = findViewById(R.id.tab_buttons);
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectResId = checkedId;
                changeFragment(checkedId);
            }
        });
        // Sets the starting tab directly instead of checking a radio button, so the listener does
        // not run for this first display. changeFragment is called by hand instead.
        selectResId = R.id.bt_home;
        changeFragment(R.id.bt_home);

                PushAgent.getInstance(this).onAppStart();
        gson=new Gson();
        // A missing or non-numeric version_id makes Integer.valueOf throw, and the empty catch
        // then skips the dialog. For example, a stored "12" with installed code 10 shows the
        // dialog, while "12" with installed code 12 does not.
        try {
                        String versionId = Utils.getMsg(this, "version_id");
            int versionCode = Utils.getVersionCode(this);
            int latestVersionCode =Integer.valueOf(versionId);
            if (versionCode < latestVersionCode) {
                // Outside touches and the back key are both blocked, so the only ways out are the
                // update link and closing the app.
                final Dialog dialog = new Dialog(this, R.style.dialog);
                LayoutInflater inflater = LayoutInflater.from(this);
                View v = inflater.inflate(R.layout.dialog_update, null);
                dialog.setContentView(v);
                TextView go = v.findViewById(R.id.go);
                TextView text = v.findViewById(R.id.text);
                TextView title = v.findViewById(R.id.title);
                dialog.setCanceledOnTouchOutside(false);
                TextView cancel = v.findViewById(R.id.cancel);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                go.setText(" 点击更新");
                text.setText("该版本是重要版本，不更新导致应用不可用");
                title.setText("检测到有新版本");
                cancel.setText("关闭软件");
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                                                                                                                        // The download address is read from the stored
                                                                                                                        // "down_url" value at click time and opened with
                                                                                                                        // ACTION_VIEW. The dialog itself stays open.
                                                                                                                        String string = Utils.getMsg(MainActivity.this, "down_url");
                                                    Uri content_url = Uri.parse(string);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                        // System.exit runs after finish, so the whole process ends and not just
                        // this activity.
                        System.exit(0);
                    }
                });
                                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Consumes the first back event so the dialog stays up. Auto-repeat events
                        // from a held key return false and are passed on.
                        if ((keyCode == KeyEvent.KEYCODE_BACK)
                                && (event.getRepeatCount() == 0)) {
                                                                return true;
                        } else {
                            return false;
                        }
                    }
                });

                dialog.getWindow().setGravity(Gravity.CENTER);
                // Width is the screen width minus 100dp, and height is that width times 12/21 in
                // integer math. For example, a 1080px screen at density 3 gives 1080 - 300 = 780
                // wide and 780*12/21 = 445 tall.
                dialog.getWindow().setLayout(Utils.getScreenWidth(this)-Utils.dip2px(this,100), (Utils.getScreenWidth(this)-Utils.dip2px(this,100))*12/21);
                dialog.show();
            }
        }catch (Exception e){

        }
        // Runs after everything above, including EventBus registration and the first Notice call.
        // A second instance that is not the task root therefore does that work before finishing,
        // and onDestroy still unregisters it.
        if (!isTaskRoot()) {
            finish();
                    }
    }
    private void requestPermission() {

                // Asks for storage and camera together under request code REQUEST_PERMISSION.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
    }

    /**
     * Switches the visible tab in a single transaction: it hides every other visible tab fragment,
     * creates and adds the target on its first visit or shows it if hidden, and then calls Notice.
     * An id outside FRAGMENTS_RESID adds nothing but still hides the others and sends Notice.
     */
    public void changeFragment(int checkedId) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Window window = getWindow();
        // setStatusBarColor only takes effect while this flag is set. Both branches below apply
        // the same color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (checkedId == R.id.bt_my) {
                        window.setStatusBarColor(getResources().getColor(R.color.black));
        } else {
                        window.setStatusBarColor(getResources().getColor(R.color.black));


        }

        for (int i = 0; i < FRAGMENTS_RESID.length; i++) {

                        // Other fragments are looked up by the string of their id, the same tag
                        // used when they were added.
                        if (FRAGMENTS_RESID[i] != checkedId) {

                Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(FRAGMENTS_RESID[i]));
                                                if (fragment != null && fragment.isVisible())
                    transaction.hide(fragment);
            }
        }

        String tag = String.valueOf(checkedId);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

                // A null lookup means this tab has never been added, so its fragment is created
                // with getInstance. Later visits reuse the fragment found by tag.
                if (fragment == null) {

                        if (FRAGMENTS_RESID[0] == checkedId) {

                selectResId = R.id.bt_home;
                fragment = CateFragment.getInstance();
                // The isxiaoxi value is reset to "0" for the home, video and my tabs, but not for
                // the activity tab.
                Utils.saveMsg(this,"isxiaoxi","0");
                                            } else if (FRAGMENTS_RESID[1] == checkedId) {

                selectResId = R.id.bt_video;
                fragment = PiazzaFragment.getInstance();
                Utils.saveMsg(this,"isxiaoxi","0");


                                            } else if (FRAGMENTS_RESID[2] == checkedId) {

                selectResId = R.id.bt_activity;
                fragment = YuepaiFragment.getInstance();

                                                            } else if (FRAGMENTS_RESID[3] == checkedId) {

                selectResId = R.id.bt_my;
                fragment = MeFragment.getInstance();
                Utils.saveMsg(this,"isxiaoxi","0");


                                            }

            // The isAdded check keeps a fragment from being added to the container twice.
            if (fragment != null && !fragment.isAdded()) {

                transaction.add(R.id.frame_content, fragment, tag);
                                                                // The hides queued above are committed only together
                                                                // with an add or a show. When the target is already
                                                                // visible, no commit runs and the other fragments
                                                                // keep their state.
                                                                transaction.commit();
            }
        } else if (!fragment.isVisible()) {

            transaction.show(fragment);
                                    transaction.commit();
        }
        // Runs on every tab change, including the first one from onCreate, without the isLogin
        // check that onResume applies.
        Notice();
    }
    /**
     * Uses EventBus's default posting thread, so the body is moved to the UI thread through
     * HttpUtils.runOnUIThread. Events with any other action are ignored.
     */
    @Subscribe public void onEventMainThread(final EventMsg msg)
    {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override public void run() {
                                                    if(msg.getAction().equals(MY_NOTICE_RED)){
                // A malformed or null reply makes gson throw, and the empty catch drops the event.
                try {
                    NoticeEntity noticeEntity = gson.fromJson(msg.getMsg(), NoticeEntity.class);
                    int hongdian = noticeEntity.getHongdian();
                }catch (Exception e){

                }

                }
            }
        });




    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Only an exact stored value of "true" sends the notice request when the activity comes
        // back to the foreground.
        if(Utils.getMsg(this,"isLogin").equals("true")){
            Notice();
        }
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
                // The back key never reaches the default handling, so it cannot close the activity
                // directly; exitBy2Click decides.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
                    return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Builds the request for notice/my_notice_red and signs it. MD5.stringSort combines the same
     * four pairs that are sent, the sign key is appended, and the result goes through MD5Encode.
     * The timestamp is computed once so the signed value matches the sent one. The reply comes
     * back as an EventMsg with action MY_NOTICE_RED.
     */
    private void Notice() {
        UtilsModel utilsModel=new UtilsModel();
        Params params=new Params();
        params.put("appid","YOUR_APP_ID");params.put("user_uniq",getUserUniq(this));
        params.put("user_id",Utils.getMsg(this,"user_id"));
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        String[][] sort={
                {"timestamp",timestamp},
                {"appid","YOUR_APP_ID"},
                {"user_uniq",getUserUniq(this)},
                {"user_id",Utils.getMsg(this,"user_id")},
        };
        String s = MD5.stringSort(sort);
        String sign=MD5.MD5Encode(s+ "YOUR_SIGN_KEY","");
        params.put("sign",sign);
        utilsModel.doPost(AppApplication.url+"notice/my_notice_red",params,MY_NOTICE_RED,null,this);
    }
    /**
     * Reads from this activity rather than the argument. It returns the stored user_uniq, or "0"
     * when that stored value equals the empty string.
     */
    public String getUserUniq(Context activity) {
        {
            if (!"".equals(Utils.getMsg(this, "user_uniq"))) {
                return Utils.getMsg(this, "user_uniq");
            } else {
                return "0";
            }
        }
    }
        /**
         * The first press sets isESC, shows a toast and schedules a new Timer to clear the flag
         * after 2000ms. A second press before then finishes the activity. For example, presses
         * 1.5s apart exit, while presses 3s apart only toast twice.
         */
        private void exitBy2Click() {
        if (!isESC) {
            isESC = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isESC = false;
                }
            }, 2000);// 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
        }
    }
    /**
     * Returns null when external storage is not mounted. Otherwise it creates the CaChe folder and
     * the file under the storage root if they are missing, then returns every line joined with no
     * separator: lines "ab" and "cd" give "abcd", and a new empty file gives "".
     */
    public static String readKey() throws IOException {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
                        return null;
        }
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File cacheFile = new File(path, "CaChe");
        if (!cacheFile.exists()) {
                        cacheFile.mkdir();
        }
        File keyFile = new File(cacheFile, "tangchao.txt");
        if (!keyFile.exists()) {
                        keyFile.createNewFile();
        }

        StringBuilder sb = null;
        BufferedReader br = null;
        try {
                        FileReader fr = new FileReader(keyFile);
            sb = new StringBuilder();
            br = new BufferedReader(fr);
            String temp = null;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
                return sb.toString();
    }

}
