/*
 * Loads page 1 of the user's withdrawal records once, from initView, through a signed request. The
 * reply, matched on its action key, replaces the contents of the list the adapter was built over
 * and redraws it. The screen has no refresh or paging.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fir.mybase.http.Params;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.TixianEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.TixianAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录: the user's withdrawal requests, newest first, with their review state.
 */
public class TuijianActivity extends BaseActivity {
    /**
     * Key the request is sent with and that Reponse matches the reply on.
     */
    private String TIXIAN_LOG_LIST = "tixian_log_list";
    private TixianAdapter adapter;
    private List<TixianEntity.TixianLogList> data = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_tuijian;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("提现记录");
        RecyclerView tixian_rey = findViewById(R.id.tixian_rey);
        tixian_rey.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TixianAdapter(this, data);
        tixian_rey.setAdapter(adapter);
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        // Only page "1" is ever requested, and the same value is signed below.
        params.put("page", "1");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "YOUR_APP_ID"}, {"page", "1"}, {"user_uniq", getUserUniq(this)}, {"user_id", getUid(this)}}) + "YOUR_SIGN_KEY", ""));
        model.doPost(AppApplication.url + "my_home/tixian_log_list", params, TIXIAN_LOG_LIST, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(TIXIAN_LOG_LIST)) {
            try {
                TixianEntity entity = gson.fromJson(msg.getMsg(), TixianEntity.class);
                // Cleared first so the list holds just the latest reply's records.
                data.clear();
                data.addAll(entity.getTixian_log_list());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }
}
