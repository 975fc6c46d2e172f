/*
 * Shows a four-tab message screen backed by a ViewPager, but builds the tabs only after the signed
 * my_notice_red request answers. initView fills tabItems, hides the header's right button and
 * calls Notice. The Reponse override then parses a NoticeEntity, creates each tab's custom view
 * with its dot set from the matching count, attaches the pager adapter, and links tab and page
 * selection in both directions. Until a matching reply arrives, the TabLayout has no tabs.
 */
package com.talberia.shenshi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.ActitvtyClassResponse;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.NoticeEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MessageAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    private TabLayout pizza_tab;
    private ViewPager pizza_viewpager;
    private Button bt_rightButton;
    private String CATE_LIST = "cate_list";
    /**
     * Shown titles come from this list by index, so it must keep four entries in the same order as
     * TITLES in Reponse.
     */
    private List<ActitvtyClassResponse> tabItems = new ArrayList<>();
    /**
     * Must match the action given to doPost in Notice; Reponse ignores replies with any other
     * action.
     */
    private String MY_NOTICE_RED="my_notice_red";private TextView  bt_rightview;
    private NoticeEntity noticeEntity;
    @Override public int getLayout() {
        return R.layout.act_message;
    }

    @Override public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("通知");
        tabItems.add(new ActitvtyClassResponse("通知","通知"));
        tabItems.add(new ActitvtyClassResponse("留言","留言"));
        tabItems.add(new ActitvtyClassResponse("评论","评论"));
        tabItems.add(new ActitvtyClassResponse("新粉丝","新粉丝"));

        pizza_tab = findViewById(R.id.pizza_tab);
        pizza_viewpager = findViewById(R.id.pizza_viewpager);
                bt_rightButton = findViewById(R.id.bt_rightButton);
        // The button gets a background but stays hidden.
        bt_rightButton.setVisibility(View.GONE);
        bt_rightButton.setBackgroundResource(R.mipmap.message_set);
        Notice();
    }

    /**
     * Every step is inside the try, so a parse failure or a missing view only logs and leaves the
     * screen without tabs.
     */
    @Override public void Reponse(EventMsg eventMsg) {
        try {
            if(eventMsg.getAction().equals(MY_NOTICE_RED)){
                noticeEntity = gson.fromJson(eventMsg.getMsg(), NoticeEntity.class);
                String[] TITLES = {
                        "通知",
                        "留言",
                        "评论",
                        "新粉丝"};
                // Tab 1 reads getLiuyan, tab 2 getPinglun, tab 3 getNew_fans, and tab 0 falls to
                // default and reads getTongzhi. A tab's dot is VISIBLE when its count is 0 and
                // GONE otherwise. For example, getPinglun() == 0 shows the dot on tab 2.
                for (int i = 0; i < TITLES.length; i++) {
                    TabLayout.Tab tab = pizza_tab.newTab();
                    tab.setCustomView(R.layout.tab_title);
                    TextView titleTv = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    TextView bt_rightview_item = tab.getCustomView().findViewById(R.id.bt_rightview);
                    switch (i){
                        case 1:
                            if(noticeEntity.getLiuyan()==0){
                                bt_rightview_item.setVisibility(View.VISIBLE);
                            }else{
                                bt_rightview_item.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if(noticeEntity.getPinglun()==0){
                                bt_rightview_item.setVisibility(View.VISIBLE);
                            }else{
                                bt_rightview_item.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if(noticeEntity.getNew_fans()==0){
                                bt_rightview_item.setVisibility(View.VISIBLE);
                            }else{
                                bt_rightview_item.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            if(noticeEntity.getTongzhi()==0){
                                bt_rightview_item.setVisibility(View.VISIBLE);
                            }else{
                                bt_rightview_item.setVisibility(View.GONE);
                            }
                            break;

                    }
                    // The text comes from tabItems, not TITLES; the adapter receives TITLES.
                    titleTv.setText(tabItems.get(i).getName());
                    pizza_tab.addTab(tab);
                    // TabLayout selects the first tab added, but the selection listener is
                    // registered only further down, so the first title is colored here by hand.
                    if (i == 0) {
                        titleTv.setTextColor(getResources().getColor(R.color.tab_bg));
                    }
                }
                pizza_tab.getTabAt(0).getCustomView().setSelected(true);
                pizza_tab.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#285158"));
                pizza_tab.setSelectedTabIndicatorColor(Color.parseColor("#285158"));
                // A limit of 4 exceeds the three neighbours any of the four pages can have, so
                // every page stays alive once created.
                pizza_viewpager.setAdapter(new MessageAdapter(getSupportFragmentManager(), TITLES));
                // This listener syncs page swipes to the tabs. The listener added below syncs tab
                // taps to the pager.
                pizza_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(pizza_tab));
                pizza_viewpager.setOffscreenPageLimit(4);
                pizza_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Selecting a tab also hides its dot and applies the highlight color.
                        pizza_viewpager.setCurrentItem(tab.getPosition());
                        /**选中状态*/
                        tab.getCustomView().findViewById(R.id.bt_rightview).setVisibility(View.GONE);
                                                ((TextView)tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(getResources().getColor(R.color.tab_bg));
                    }

                    // An unselected tab goes back to the gray search color; its dot visibility is
                    // left as it was.
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        ((TextView)tab.getCustomView().findViewById(R.id.tv_tab_title)). setTextColor(getResources().getColor(R.color.color_gray_search));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                });
            }
        }catch (Exception e){
                        Log.d("s", "s");
        }



    }
    /**
     * Sends the same signed notice request as the main screen, with the same four pairs and sign
     * key. The reply reaches Reponse under MY_NOTICE_RED.
     */
    private void Notice() {
        UtilsModel utilsModel=new UtilsModel();
        Params params=new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("user_id",Utils.getMsg(this,"user_id"));
        params.put("user_uniq",getUserUniq(this));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] sort={
                {"timestamp",VerifyUtil.SystemDatas()},
                {"appid","YOUR_APP_ID"},
                {"user_uniq",getUserUniq(this)},
                {"user_id",Utils.getMsg(this,"user_id")},
        };
        String s = MD5.stringSort(sort);
        String sign=MD5.MD5Encode(s+"YOUR_SIGN_KEY","");
        params.put("sign",sign);
        utilsModel.doPost(AppApplication.url+"notice/my_notice_red",params,MY_NOTICE_RED,null,this);
    }
}
