/*
 * Lists the fans of the user whose id arrives as the user_id intent extra, with pull-to-refresh
 * and load-more paging. initData builds the adapter and the listeners and picks a title by
 * comparing that id with the signed-in uid. initList sends a signed POST for the current page, and
 * Reponse, matched by action, either replaces or extends the shared data list. The page field
 * links the listeners and the response: refresh resets it to 1, and load-more increments it before
 * calling initList.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.MyFansEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MyfansAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyfansActivity extends BaseActivity {
    private SmartRefreshLayout my_fans_ref;
    private RecyclerView my_fans_rey;
    private MyfansAdapter adapter;
    /**
     * Action tag sent with the request and matched in Reponse to route the fan-list reply.
     */
    private String MY_FANS_LIST = "my_fans_list";
    private int page = 1;
    private ArrayList<MyFansEntity.MyFansListBean> data = new ArrayList<>();
    private TextView text1;
    private TextView none;
    @Override
    public void initView(Bundle savedInstanceState) {
        my_fans_ref = findViewById(R.id.my_fans_ref);
        my_fans_rey = findViewById(R.id.my_fans_rey);
        none = findViewById(R.id.none);
        text1 = findViewById(R.id.text1);

        // initData creates the adapter that Reponse later notifies, so it runs before the request
        // is sent.
        initData();
        initList();

    }

    private void initList() {
        UtilsModel utilsModel  = new UtilsModel();
        Params params  = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp",VerifyUtil.SystemDatas());
        params.put("page",page+"");
        params.put("user_uniq",getUserUniq(this));
        // The list is fetched for the user id taken from the intent, not for the signed-in uid.
        params.put("user_id",getIntent().getStringExtra("user_id"));
        // Carries the same pairs as params, in a different order; MD5.stringSort combines them
        // before the secret suffix is appended and the result is hashed into sign.
        String[][] sort = {{"timestamp",VerifyUtil.SystemDatas()},
                {"appid","YOUR_APP_ID"},{"user_uniq",getUserUniq(this)},{"page",page+""},{"user_id",getIntent().getStringExtra("user_id")}};
        String sign = MD5.MD5Encode(MD5.stringSort(sort) + "YOUR_SIGN_SECRET","");
        params.put("sign",sign);
        utilsModel.doPost(AppApplication.url+"my_home/my_fans_list",params,MY_FANS_LIST,null,this);
    }

    private void initData() {
        adapter = new MyfansAdapter(this,data);
        my_fans_rey.setAdapter(adapter);
        my_fans_rey.setLayoutManager(new LinearLayoutManager(this));
        my_fans_ref.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                refreshlayout.finishRefresh(2000);
                // Resetting to 1 makes the reply clear the old list, and load-more is switched
                // back on for fresh paging.
                page =1;
                my_fans_ref.setEnableLoadmore(true);
                initList();
                my_fans_ref.finishRefresh();
            }
        });
        my_fans_ref.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so a reply for any page above 1 is
                // appended to the existing list.
                page++;
                initList();
                my_fans_ref.finishLoadmore();
            }
        });
        bindExit();
        // When the extra is missing, equals returns false and the other-user title is used.
        if (getUid(this).equals(getIntent().getStringExtra("user_id"))){
            setHeadName("我的粉丝");
            text1.setText("我的粉丝");
        }else{
            setHeadName("他的粉丝");
            text1.setText("他的粉丝");
        }

    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(MY_FANS_LIST)){
            try {
                MyFansEntity myFansEntity = gson.fromJson(msg.getMsg(), MyFansEntity.class);
                // Page 1 replaces the list; later pages add to it.
                if (page==1){
                    data.clear();
                }
                // If the list field is null, addAll throws, the empty catch swallows it, and the
                // view keeps its previous contents.
                data.addAll(myFansEntity.getMy_fans_list());
                if (data.size()==0){
                    none.setVisibility(View.VISIBLE);
                }else {
                    none.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }catch (Exception e){

            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_fans;
    }
}
