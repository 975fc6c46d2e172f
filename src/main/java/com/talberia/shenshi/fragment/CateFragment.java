/*
 * Hosts a two-tab pager of album and video pages and keeps the signed-in state current. initView
 * builds the tabs, wires the pager and tab listeners, hooks up the toolbar buttons and fires the
 * album category request. onResume asks the server for the login status, but only when the stored
 * isLogin flag is "true". Each request is signed with an MD5 over sorted key pairs plus a secret
 * and sent through UtilsModel.doPost under an action tag, and Reponse picks replies by that tag. A
 * reply saying the user is logged out wipes the saved profile, broadcasts login_out and shows a
 * blocking dialog that leads to login.
 */
package com.talberia.shenshi.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CheckLoginStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.HomeCateEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.MessageActivity;
import com.talberia.shenshi.activity.SpecialColumnActivity;
import com.talberia.shenshi.adapter.HomeCateAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import org.greenrobot.eventbus.EventBus;

public class CateFragment extends BaseFragment {

    private TabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * Only getInstance writes this; it holds the most recently created instance.
     */
    private static CateFragment CAT;
    private ImageView bt_rightButton;
    private TextView bt_rightview;
    private ImageView home_qie;
    private String MY_NOTICE_RED = "my_notice_red";
    /**
     * Switch state, always 1 or 2, flipped by taps on home_qie and broadcast in "home_qiehuan"
     * events.
     */
    private int qie = 1;
    private ImageView home_zhuan;
    //相册列表: a tag of its own, or PhotoFragment would build its tabs again from this reply.
    private String CATE_LIST = "home_cate_list";

    @Override
    protected void loadData() {
    }

    /**
     * Replies from doPost arrive here as EventMsg objects and are matched by the action tag given
     * to the request. Each branch catches every exception, so a malformed reply leaves the screen
     * and the stored values as they were.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(CATE_LIST)) {
            try {
                HomeCateEntity entity = gson.fromJson(msg.getMsg(), HomeCateEntity.class);

            } catch (Exception e) {

            }
        }
        if (msg.getAction().equals("home_trick_check_login_status")) {
            try {
                CheckLoginStatusEntity entity = gson.fromJson(msg.getMsg(), CheckLoginStatusEntity.class);

                // The stored profile fields are reset before login_out is posted, so the store is
                // already in its logged-out state by the time that event goes out.
                if (entity.getIs_login().equals("0")) {
                    Utils.saveMsg(getActivity(), "user_id", "0");
                    Utils.saveMsg(getActivity(), "isLogin", "false");
                    Utils.saveMsg(getActivity(), "user_img", "");
                    Utils.saveMsg(getActivity(), "nick_name", "");
                    Utils.saveMsg(getActivity(), "phone", "");
                    Utils.saveMsg(getActivity(), "xiezhen_vip", "0");
                    Utils.saveMsg(getActivity(), "video_vip", "0");
                    Utils.saveMsg(getActivity(), "user_uniq", "0");

                    EventMsg msg1 = new EventMsg();
                    msg1.setAction("login_out");
                    EventBus.getDefault().post(msg1);

                    // Neither a touch outside nor the first back press closes this dialog, so the
                    // go button is the only way out, and it leads to the login screen.
                    final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.ti_out_login, null);
                    dialog.setContentView(view);
                    TextView go = view.findViewById(R.id.go);
                    TextView text = view.findViewById(R.id.text);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text.setText(entity.getIs_login_message());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode,
                                             KeyEvent event) {
                            // A first back press is consumed by returning true; every other key is
                            // passed on by returning false.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getRepeatCount() == 0) {
                                return true;
                            } else {
                                return false; // 默认返回 false
                            }
                        }
                    });
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            goLogin(getActivity());

                            dialog.dismiss();

                        }
                    });
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
                    // The dialog is the screen width less 100 dp as converted by Utils.dip2px; on
                    // a 1080-pixel-wide screen where dip2px returns 300, it is 780 pixels wide.
                    lay.width = Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 100);
                    lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(lay);
                    dialog.show();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cate, null);

        tabLayout = view.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = view.findViewById(R.id.id_stickynavlayout_viewpager);
        bt_rightview = view.findViewById(R.id.bt_rightview);

        home_qie = view.findViewById(R.id.home_qie);
        home_qie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between the two states and icons, then broadcasts the new value
                // as text: from 1 it sends "2", and from 2 it sends "1".
                if (qie == 1) {
                    qie = 2;
                    home_qie.setBackgroundResource(R.mipmap.home_qie_of);

                } else {
                    qie = 1;
                    home_qie.setBackgroundResource(R.mipmap.home_qie);
                }
                EventMsg msg = new EventMsg();
                msg.setAction("home_qiehuan");
                msg.setMsg("" + qie);
                EventBus.getDefault().post(msg);
            }
        });

        // The entries stay null. The array only makes the loop build two tabs, and the same array
        // is handed to HomeCateAdapter.
        String[] stringsitem = new String[2];
        for (int i = 0; i < stringsitem.length; i++) { // 两个自定义动态tab
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.cate_tab_title);
            TextView title = tab.getCustomView().findViewById(R.id.cate_tab_img1);
            if (i == 0) {
                title.setText("相册");
                // addTab selects the first tab added, but the selection listener is registered
                // later and never fires for it, so its highlight colour is set here by hand.
                title.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
            } else {
                title.setText("视频");
            }
            tabLayout.addTab(tab);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        HomeCateAdapter adapter = new HomeCateAdapter(getChildFragmentManager(), stringsitem);
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab selection, and the listener below makes a tapped tab
        // move the pager, which keeps the two in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setOffscreenPageLimit(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                View underline = tab.getCustomView().findViewById(R.id.cate_underline);
                underline.setVisibility(View.GONE);
                TextView title = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                title.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                // home_qie is shown only while the first tab is selected, found by comparing the
                // title text. Renaming that title without changing this check would hide the
                // button on every tab.
                if (title.getText().toString().equals("相册")) {
                    home_qie.setVisibility(View.VISIBLE);
                } else {
                    home_qie.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View underline = tab.getCustomView().findViewById(R.id.cate_underline);
                underline.setVisibility(View.GONE);
                TextView title = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                // A tab that loses selection goes back to white, so only one title carries the
                // highlight colour at a time.
                title.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次选中了tab的逻辑
            }
        });

        // The category request goes out each time the view is built, not from loadData or
        // initData.
        initCate();
        bt_rightButton = view.findViewById(R.id.bt_rightButton);
        bt_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Both toolbar buttons open their screen only for a logged-in user and send
                // everyone else to login.
                if (isLogin(getActivity())) {
                    intent.setClass(getActivity(), MessageActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    goLogin(getActivity());
                }

            }
        });
        home_zhuan = view.findViewById(R.id.home_zhuan);
        home_zhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (isLogin(getActivity())) {
                    intent.setClass(getActivity(), SpecialColumnActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    goLogin(getActivity());
                }

            }
        });
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        // The server check runs on every resume, but only while the local flag says the user is
        // logged in.
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            loginStatus();
        }
    }

    /**
     * 获取相册分类列表
     */
    private void initCate() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());

        // The sign is the MD5 of these pairs after MD5.stringSort with the secret appended, so the
        // pairs must carry the same values as the params sent.
        String[][] value = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}};
        String sb = MD5.stringSort(value) + "YOUR_APP_SECRET";
        String md5 = MD5.MD5Encode(sb, "");
        params.put("sign", md5);
        utilsModel.doPost(AppApplication.url + "portrait/cate_list", params, CATE_LIST, null, getActivity());

    }


    /**
     * Each call builds a new fragment and does not reuse CAT.
     */
    public static synchronized CateFragment getInstance() {
        CAT = new CateFragment();
        return CAT;
    }

    /**
     * 检查登录状态
     */
    private void loginStatus() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(getActivity(), "phone"));
        // imei is sent with the request but is not among the signed pairs; only timestamp, appid
        // and phone_number go into sign.
        params.put("imei", readKey(getActivity()));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] value = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"phone_number", Utils.getMsg(getActivity(), "phone")}};
        String sb = MD5.stringSort(value) + "YOUR_APP_SECRET";

        String md5 = MD5.MD5Encode(sb, "");
        params.put("sign", md5);
        // This tag must equal the one Reponse tests, or the logout handling never runs.
        model.doPost(AppApplication.url + "send/check_login_status", params, "home_trick_check_login_status", null, getActivity());
    }
}
