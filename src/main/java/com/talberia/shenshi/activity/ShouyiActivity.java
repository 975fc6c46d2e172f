/*
 * Shows the logged-in user's earnings records in a vertical list. initView binds ShouyiAdapter to
 * the shared shouyiData list and calls initData, which posts a signed request to
 * my_home/shouyi_log_list tagged with SHOUYI_LOG_LIST. Reponse picks out that reply, parses it
 * with Gson and refreshes the list through the adapter. The adapter keeps the same list instance,
 * so the list is changed in place and never replaced.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.ShouyiEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.ShouyiAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益记录
 */
public class ShouyiActivity extends BaseActivity {

    private RecyclerView tixian_rey;
    /**
     * Action tag passed to doPost and compared in Reponse, so this request's reply can be told
     * apart from other EventMsg deliveries.
     */
    private String SHOUYI_LOG_LIST = "shouyi_log_list";
    /**
     * Page number sent to the server; Reponse replaces the rows when it is 1 and appends
     * otherwise.
     */
    private int page = 1;
    private ShouyiAdapter adapter;
    private List<ShouyiEntity.ShouyiLogListBean> shouyiData = new ArrayList<>();
    private SmartRefreshLayout tixian_ref;

    @Override
    public void initView(Bundle savedInstanceState) {
        tixian_rey = findViewById(R.id.tixian_rey);
        tixian_ref = findViewById(R.id.tixian_ref);
        //设置布局管理器
        tixian_rey.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShouyiAdapter(this,shouyiData);
        //设置适配器
        tixian_rey.setAdapter(adapter);
        initData();
        bindExit();
        setHeadName("收益记录");
    }

    /**
     * 获取数据
     */
    private void initData() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid","APP_ID_PLACEHOLDER");
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        params.put("page", page + "");
        // The sign is built from the five pairs sent here: MD5.stringSort orders them, the key
        // string is appended, and MD5Encode of the result is sent as sign. Any new request
        // parameter must also be added to that signed array.
        params.put("timestamp", VerifyUtil.SystemDatas());
        //签名密钥
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "APP_ID_PLACEHOLDER"},
                {"page", page + ""},
                {"user_uniq", getUserUniq(this)},
                {"user_id", Utils.getMsg(this, "user_id")},
        }) + "SIGN_KEY_PLACEHOLDER", ""));

        model.doPost(AppApplication.url + "my_home/shouyi_log_list", params, SHOUYI_LOG_LIST, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Replies for other action tags fall through untouched.
        if (msg.getAction().equals(SHOUYI_LOG_LIST)) {
            try {
                ShouyiEntity entity = gson.fromJson(msg.getMsg(), ShouyiEntity.class);
                // Page 1 is a fresh load, so old rows are dropped before the new ones are added.
                if (page == 1) {
                    shouyiData.clear();
                }
                shouyiData.addAll(entity.getShouyi_log_list());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.act_tuijian;
    }

}
