/*
 * Builds a search screen whose category tabs come from the server. initView looks up the views and
 * sends a signed POST tagged with PUBLISHCATE_LIST. Reponse reacts to messages carrying that same
 * tag: it parses the JSON, adds one custom tab per category and gives the category ids, in tab
 * order, to YuepaiSearchCateAdapter for the ViewPager. Tabs and pages are kept in step by a
 * listener on each side. The current search text is posted on EventBus under action
 * "yuepai_search_edit" when Enter or the D-pad centre is pressed, and again on every tab
 * selection.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.YuepaiCateListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.YuepaiSearchCateAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * 约拍搜索
 */

public class YuepaiSearchActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tag passed to doPost in InitCate and compared in Reponse, so both places must use this same
     * string.
     */
    private String PUBLISHCATE_LIST = "yuepai_search_publish_cate_list";//分类列表
    private EditText yuepai_search_edit;

    @Override
    public void initView(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = findViewById(R.id.id_stickynavlayout_viewpager);
        yuepai_search_edit = findViewById(R.id.yuepai_search_edit);
        bindExit();
        // Runs after the views are looked up, because the response fills tabLayout and
        // viewPager.
        InitCate();
        //导航栏图标设为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setNavigationBarColor to take effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getResources().getColor(R.color.black));
        yuepai_search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one key press posts the query once and not again
                // on release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            EventMsg eventMsg = new EventMsg();
                            eventMsg.setAction("yuepai_search_edit");
                            eventMsg.setMsg(yuepai_search_edit.getText().toString());
                            EventBus.getDefault().post(eventMsg);
                            // Returning true consumes Enter and D-pad centre, while any other key
                            // returns false and reaches the EditText as normal typing.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_yuepai_search;
    }

    /**
     * 反馈Action
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(PUBLISHCATE_LIST)) {
            try {
                // If parsing fails or the category list is null, control drops into the catch
                // block and no adapter or tab listener is set up.
                YuepaiCateListEntity yuepaiCateListEntity = gson.fromJson(msg.getMsg(), YuepaiCateListEntity.class);
                // cate[i] holds the id for tab i, so tab index, page index and category line up.
                String[] cate = new String[yuepaiCateListEntity.getCate_list().size()];
                for (int i = 0; i < cate.length; i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(R.layout.cate_yuepai_title);
                    TextView textView = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                    View underline = tab.getCustomView().findViewById(R.id.cate_underline);
                    textView.setText(yuepaiCateListEntity.getCate_list().get(i).getCate_name());
                    tabLayout.addTab(tab);
                    // The first tab added is selected by TabLayout before the listener below is
                    // attached, so onTabSelected never styles it and it is styled here by hand.
                    if (i == 0) {
                        underline.setVisibility(View.GONE);
                        textView.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                    }
                    cate[i] = yuepaiCateListEntity.getCate_list().get(i).getCate_id();
                }

                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                YuepaiSearchCateAdapter yuepaiSearchCateAdapter = new YuepaiSearchCateAdapter(getSupportFragmentManager(), cate);
                viewPager.setAdapter(yuepaiSearchCateAdapter);
                // Pager-to-tab sync; the tab listener below handles the other direction,
                // tab-to-pager.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                // Keeps up to two pages on each side of the current one alive instead of
                // recreating them.
                viewPager.setOffscreenPageLimit(2);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                        tab.getCustomView().findViewById(R.id.cate_underline).setVisibility(View.GONE);
                        ((TextView) tab.getCustomView().findViewById(R.id.cate_tab_img1)).setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                        // Re-sends the current search text on every tab change, the same event
                        // that pressing Enter sends.
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("yuepai_search_edit");
                        eventMsg.setMsg(yuepai_search_edit.getText().toString());
                        EventBus.getDefault().post(eventMsg);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Unselected tabs go back to the plain text colour; the underline is
                        // hidden in both states.
                        tab.getCustomView().findViewById(R.id.cate_underline).setVisibility(View.GONE);
                        ((TextView) tab.getCustomView().findViewById(R.id.cate_tab_img1)).setTextColor(getResources().getColor(R.color.font_black_3));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取分类
     */
    private void InitCate() {
        // The signature is the MD5 of the sorted parameter pairs with the app secret appended.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        // The timestamp is read once so that the sent value and the signed value are identical.
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        // temp must list exactly the pairs put into params, because the sign is computed over temp
        // alone.
        String[][] temp = new String[][]{{"timestamp", timestamp}, {"appid", "YOUR_APP_ID"}};
        String parame = MD5.stringSort(temp);
        params.put("sign", MD5.MD5Encode(parame + "YOUR_APP_SECRET", ""));
        // The reply comes back tagged with PUBLISHCATE_LIST, which is what Reponse matches on.
        utilsModel.doPost(AppApplication.url + "publish/gengduo_cate_list", params, PUBLISHCATE_LIST, null, this);
    }
}
