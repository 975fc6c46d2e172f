/*
 * Shows the user's messages screen with four tabs: notices, messages, comments and new fans. All
 * four tabs share one RecyclerView and one SmartRefreshLayout. A tab click, pull-to-refresh,
 * load-more or resume sets the shared page and type fields and then calls the matching loader. The
 * loader posts a signed request whose action string Reponse later matches. Reponse parses the
 * JSON, replaces or extends that tab's list, then calls Notice to fetch the counts that drive the
 * four badge views. Because the loaders read page and type, those fields must be set for the
 * intended tab before any loader is called.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.MsgFansEntity;
import com.talberia.shenshi.Bean.MsgNotiFragEntity;
import com.talberia.shenshi.Bean.MyCommentListEntity;
import com.talberia.shenshi.Bean.MyMsgEntity;
import com.talberia.shenshi.Bean.NoticeEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MegNotiAdapter;
import com.talberia.shenshi.adapter.MsgComFragAdpter;
import com.talberia.shenshi.adapter.MsgFansAdapter;
import com.talberia.shenshi.adapter.MsgMsgFragAdpter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeActivity extends BaseActivity {
    private Button bt_leftButton;
    private  RecyclerView my_homepage_rey;
    private MegNotiAdapter adapter;
    private  View tongzhi_view;
    private  View liuyan_view;
    private  View pinglun_view;
    private  View fans_view;
    private TextView bt_rightview1;
    private TextView bt_rightview2;
    private TextView bt_rightview3;
    private TextView bt_rightview4;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView head_title_tv;
    /**
     * 1-based page sent by every list loader. Page 1 makes Reponse replace the list and higher
     * pages append to it. One counter is shared by all four tabs.
     */
    private int page=1;
    /**
     * Active tab: "1" notices, "2" messages, "3" comments, "4" new fans. Refresh, load-more and
     * onResume all pick their loader by this value.
     */
    private String type="1";
    /**
     * Action string for the badge-count request; Notice passes it to doPost and Reponse matches on
     * it.
     */
    private String MY_NOTICE_RED="my_notice_red";
    private MsgFansAdapter fadapter;
    private MsgComFragAdpter padapter;
    private MsgMsgFragAdpter ladapter;
    private LinearLayout homepage_dongtai;
    private LinearLayout homepage_fans;
    private LinearLayout homepage_liuyan;
    private LinearLayout homepage_pinglun;
    /**
     * Each tab keeps its own backing list. Its adapter is built over this same list object, so
     * clearing and adding to it here changes what the adapter shows.
     */
    private  List<MsgNotiFragEntity.MyNoticeListBean>data=new ArrayList<>();
    private  String MY_NOTICE_LIST="my_notice_list111";

    private  String MY_MESSAGE_LIST="my_message_list";
    private  List<MyMsgEntity.MyMessageListBean>ldata=new ArrayList<>();

    private  String MY_NEW_FANS_LIST="my_new_fans_list";
    private  List<MsgFansEntity.MyNewFansListBean>fdata=new ArrayList<>();

    private  String MY_COMMENT_LIST="my_comment_list";
    private  List<MyCommentListEntity.MyCommentListBean>pdata=new ArrayList<>();
    @Override
    public void initView(Bundle savedInstanceState) {
        // One RecyclerView serves every tab; Reponse swaps its adapter, so none is set here.
        mSmartRefreshLayout=findViewById(R.id.message_comment_swipeLayout);
        my_homepage_rey=findViewById(R.id.my_homepage_rey);
        my_homepage_rey.setLayoutManager(new LinearLayoutManager(this));
        homepage_dongtai=findViewById(R.id.homepage_dongtai);
         homepage_liuyan=findViewById(R.id.homepage_liuyan);
         homepage_pinglun=findViewById(R.id.homepage_pinglun);
         homepage_fans=findViewById(R.id.homepage_fans);
         tongzhi_view=findViewById(R.id.tongzhi_view);
         liuyan_view=findViewById(R.id.liuyan_view);
         pinglun_view=findViewById(R.id.pinglun_view);
         fans_view=findViewById(R.id.fans_view);
         bt_rightview1=findViewById(R.id.bt_rightview1);
        bt_rightview2=findViewById(R.id.bt_rightview2);
        bt_rightview3=findViewById(R.id.bt_rightview3);
        bt_rightview4=findViewById(R.id.bt_rightview4);
        bt_leftButton=    findViewById(R.id.bt_leftButton);

        bt_leftButton.setVisibility(View.GONE);
        head_title_tv=findViewById(R.id.head_title_tv);
        head_title_tv.setText("通知");
        bindExit();
        homepage_dongtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the indicator under the chosen tab is VISIBLE. The other three are
                // INVISIBLE, so they still take up their space in the row.
                tongzhi_view.setVisibility(View.VISIBLE);
                liuyan_view.setVisibility(View.INVISIBLE);
                pinglun_view.setVisibility(View.INVISIBLE);
                fans_view.setVisibility(View.INVISIBLE);
                // Resetting page before the loader sends the response down the page-1 path in
                // Reponse, which clears the list and attaches a fresh adapter.
                page=1;
                type="1";
                initTricks();
                // Only this tab requests the badge counts directly; each list response also calls
                // Notice.
                Notice();

            }
        });
        homepage_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             //messages
                tongzhi_view.setVisibility(View.INVISIBLE);
                liuyan_view.setVisibility(View.VISIBLE);
                pinglun_view.setVisibility(View.INVISIBLE);
                fans_view.setVisibility(View.INVISIBLE);
                page=1;
                type="2";
                initliuyan();
            }
        });
        homepage_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Evaluation
                tongzhi_view.setVisibility(View.INVISIBLE);
                liuyan_view.setVisibility(View.INVISIBLE);
                pinglun_view.setVisibility(View.VISIBLE);
                fans_view.setVisibility(View.INVISIBLE);
                page=1;
                type="3";
                initPin();
            }
        });
        homepage_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //fans
                tongzhi_view.setVisibility(View.INVISIBLE);
                liuyan_view.setVisibility(View.INVISIBLE);
                pinglun_view.setVisibility(View.INVISIBLE);
                fans_view.setVisibility(View.VISIBLE);
                page=1;
                type="4";
                initFans();
            }
        });
        // The notices tab is the default since type starts as "1", so its first page loads when
        // the view is built.
        initTricks();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                page=1;
                mSmartRefreshLayout.setEnableLoadmore(true);
                // At most one branch runs, because type holds a single value set by a tab click.
                if(type.equals("1")){
                    initTricks();
                }
                if(type.equals("2")){
                    initliuyan();
                }
                if(type.equals("3")){
                    initPin();
                }
                if(type.equals("4")){
                    initFans();
                }
                mSmartRefreshLayout.finishRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override

            public void onLoadmore(final  RefreshLayout refreshlayout) {
                // Incrementing before the loader requests the next page. For example, on the
                // messages tab after one load-more, page is 2, so Reponse appends to ldata instead
                // of clearing it.
                page++;
                if(type.equals("1")){
                    initTricks();
                }
                if(type.equals("2")){
                    initliuyan();
                }
                if(type.equals("3")){
                    initPin();
                }
                if(type.equals("4")){
                    initFans();
                }
                mSmartRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_message;
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Each branch compares msg.getAction() with the action string its loader passed to doPost,
        // so a response is routed by request type, not by the current tab.
        if (msg.getAction().equals(MY_NOTICE_LIST)) {
           try{
               // A parse error or a null list (addAll throws on null) falls into the empty catch,
               // which leaves the list, the adapter and the badges as they were.
               MsgNotiFragEntity entity=gson.fromJson(msg.getMsg(),MsgNotiFragEntity.class);
               // A first page builds a new adapter and puts it on the shared RecyclerView, so the
               // view shows the list of whichever tab answered last; later pages keep it.
               if(page==1){
                   data.clear();
                   adapter=new MegNotiAdapter(this,data);
                   my_homepage_rey.setAdapter(adapter);
               }
               data.addAll(entity.getMy_notice_list());
               adapter.notifyDataSetChanged();
               // After a list page arrives, the badge counts are requested again.
               Notice();
           }catch (Exception e){
           }
        }
        if (msg.getAction().equals(MY_MESSAGE_LIST)) {
            try{
                MyMsgEntity entity=gson.fromJson(msg.getMsg(),MyMsgEntity.class);
                // Same page-1 rule as the notices branch: clear ldata, build a new adapter over it
                // and attach it.
                if(page==1){
                    ldata.clear();
                    ladapter=new MsgMsgFragAdpter(this,ldata);
                    my_homepage_rey.setAdapter(ladapter);
                }
                ldata.addAll(entity.getMy_message_list());

                ladapter.notifyDataSetChanged();
                Notice();
            }catch (Exception e){
            }
        }
        if (msg.getAction().equals(MY_NEW_FANS_LIST)) {
            try{
                MsgFansEntity entity=gson.fromJson(msg.getMsg(),MsgFansEntity.class);
                // Same page-1 rule for the fans list, with fdata and fadapter.
                if(page==1){
                    fdata.clear();
                    fadapter=new MsgFansAdapter(this,fdata);
                    my_homepage_rey.setAdapter(fadapter);
                }
                fdata.addAll(entity.getMy_new_fans_list());
                fadapter.notifyDataSetChanged();
                Notice();
            }catch (Exception e){
            }
        }
        if (msg.getAction().equals(MY_COMMENT_LIST)) {
            try{
                MyCommentListEntity entity=gson.fromJson(msg.getMsg(), MyCommentListEntity.class);
                // Same page-1 rule for the comments list, with pdata and padapter.
                if(page==1){
                    pdata.clear();
                    padapter=new MsgComFragAdpter(this,pdata);
                    my_homepage_rey.setAdapter(padapter);
                }
                pdata.addAll(entity.getMy_comment_list());

                padapter.notifyDataSetChanged();
                Notice();

            }catch (Exception e){

            }
        }
        // Each count field drives one badge: 0 makes it VISIBLE and any other value makes it GONE.
        // For example, liuyan 0 shows bt_rightview2, while pinglun 3 hides bt_rightview3.
        if (msg.getAction().equals(MY_NOTICE_RED)) {
            try {
                NoticeEntity entity = gson.fromJson(msg.getMsg(), NoticeEntity.class);
                    if(entity.getTongzhi()==0){
                        bt_rightview1.setVisibility(View.VISIBLE);
                    }else {
                        bt_rightview1.setVisibility(View.GONE);
                    }
                if(entity.getLiuyan()==0){
                    bt_rightview2.setVisibility(View.VISIBLE);
                }else {
                    bt_rightview2.setVisibility(View.GONE);
                }
                if(entity.getPinglun()==0){
                    bt_rightview3.setVisibility(View.VISIBLE);
                }else {
                    bt_rightview3.setVisibility(View.GONE);
                }
                if(entity.getNew_fans()==0){
                    bt_rightview4.setVisibility(View.VISIBLE);
                }else {
                    bt_rightview4.setVisibility(View.GONE);
                }

                } catch (Exception e) {
                Log.d("s", "s");
            }
        }
    }
    /**
     * Builds the badge-count request. It carries no page field and reads user_id through
     * Utils.getMsg, whereas the list loaders use getUid.
     */
    private void Notice(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", Utils.getMsg(this,"user_id"));
        params.put("user_uniq", getUserUniq(this));
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        // signs repeats the values sent in params. The output of stringSort over these pairs, plus
        // a fixed key string, is MD5-encoded into the sign field.
        String[][]signs={
                {"timestamp", timestamp},
                {"appid","YOUR_APP_ID"},
                {"user_uniq", getUserUniq(this)},
                {"user_id", Utils.getMsg(this,"user_id")}};
        params.put("sign",MD5.MD5Encode(MD5.stringSort(signs)+ "YOUR_SIGN_KEY",""));
        // The result returns through Reponse under MY_NOTICE_RED.
        model.doPost(AppApplication.url+"notice/my_notice_red",params,MY_NOTICE_RED,null,this);
    }
    /**
     * Requests the current page of the notices list; Reponse handles the result under
     * MY_NOTICE_LIST.
     */
    private void  initTricks(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        // One timestamp string is used in both params and signs, so the signed value is the one
        // sent.
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        // The same string, ""+page, goes into params here and into signs below.
        params.put("page", ""+page);
        String[][]signs={
                {"timestamp", timestamp},
                {"appid","YOUR_APP_ID"},
                {"page", ""+page},
                {"user_uniq", getUserUniq(this)},
                {"user_id", getUid(this)}};
        params.put("sign",MD5.MD5Encode(MD5.stringSort(signs)+ "YOUR_SIGN_KEY",""));

        model.doPost(AppApplication.url+"notice/my_notice_list",params,MY_NOTICE_LIST,null,this);

    }

    //liuyan

    private void  initliuyan(){
        // Same request shape as initTricks, with the page inside the signed pairs, posted to the
        // messages endpoint under MY_MESSAGE_LIST.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        params.put("page", ""+page);
        String[][]signs={
                {"timestamp", timestamp},
                {"appid","YOUR_APP_ID"},
                {"user_uniq", getUserUniq(this)},
                {"page", ""+page},
                {"user_id", getUid(this)}};
        params.put("sign",MD5.MD5Encode(MD5.stringSort(signs)+ "YOUR_SIGN_KEY",""));

        model.doPost(AppApplication.url+"notice/my_message_list",params,MY_MESSAGE_LIST,null,this);

    }
    //fans
    private void  initFans(){
        // Requests the current page of new fans; the result is routed under MY_NEW_FANS_LIST.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", getUid(this));
        params.put("page", ""+page);
        params.put("user_uniq", getUserUniq(this));
        String[][]signs={
                {"timestamp", timestamp},
                {"appid","YOUR_APP_ID"},
                {"page", ""+page},
                {"user_uniq", getUserUniq(this)},
                {"user_id", getUid(this)}};
        params.put("sign",MD5.MD5Encode(MD5.stringSort(signs)+ "YOUR_SIGN_KEY",""));

        model.doPost(AppApplication.url+"notice/my_new_fans_list",params,MY_NEW_FANS_LIST,null,this);

    }
    //My comment on, i.e. evaluation
    private void  initPin(){
        // Requests the current page of comments; the result is routed under MY_COMMENT_LIST.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        params.put("page", ""+page);
        String[][]signs={
                {"timestamp", timestamp},
                {"appid","YOUR_APP_ID"},
                {"user_uniq", getUserUniq(this)},
                {"page", ""+page},
                {"user_id", getUid(this)}};
        params.put("sign",MD5.MD5Encode(MD5.stringSort(signs)+ "YOUR_SIGN_KEY",""));

        model.doPost(AppApplication.url+"notice/my_comment_list",params,MY_COMMENT_LIST,null,this);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The reload and the login check run only when the stored "isxiaoxi" value is "1". The
        // reload restarts paging, so the active tab's list is replaced.
        if(Utils.getMsg(this,"isxiaoxi").equals("1")){
            page=1;
            if(type.equals("1")){
                initTricks();
            }
            if(type.equals("2")){
                initliuyan();
            }
            if(type.equals("3")){
                initPin();
            }
            if(type.equals("4")){
                initFans();
            }
            // The login-status response comes back under an action string that Reponse in this
            // class does not match.
            loginStatus();
        }

    }

    /**
     * imei is sent but left out of signs, so the signature covers only timestamp, appid and
     * phone_number.
     */
    private void loginStatus(){
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(this,"phone"));
        params.put("imei",readKey(this));
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        String[][]signs={
                {"timestamp", timestamp},
                {"appid","YOUR_APP_ID"},
                {"phone_number",Utils.getMsg(this,"phone")}
        };
        params.put("sign",MD5.MD5Encode(MD5.stringSort(signs)+ "YOUR_SIGN_KEY",""));

        model.doPost(AppApplication.url+"send/check_login_status",params,"message_trick_check_login_status",null,this);
    }
}
