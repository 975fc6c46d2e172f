/*
 * Shows help entries in a vertical list. initView attaches an adapter over a shared list and posts
 * a signed help_list request. Reponse refills that list in place when a reply tagged help_list
 * reports status 20000.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.HelpListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.HelpAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */

public class HelpActivity extends BaseActivity {
    private RecyclerView help_recy;

    @Override
    public int getLayout() {
        return R.layout.act_help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        help_recy = findViewById(R.id.help_recy);
        help_recy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance. Later updates must mutate data in place
        // rather than reassign it, or the adapter won't see them.
        adapter = new HelpAdapter(this, data);
        help_recy.setAdapter(adapter);
        bindExit();
        setHeadName("帮助中心");
        // The request is sent after the adapter is attached, so the reply always has an adapter to
        // notify.
        Help();
    }

    private List<HelpListEntity.HelpListBean> data = new ArrayList<>();
    private HelpAdapter adapter;
    /**
     * help_list
     */
    private String HELP_LIST = "help_list";

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(HELP_LIST)) {
            try {
                HelpListEntity helpList = gson.fromJson(msg.getMsg(), HelpListEntity.class);
                if (helpList.getStatus().equals("20000")) {
                    // Clearing before adding replaces the old entries, so a repeated reply does
                    // not append a second copy.
                    data.clear();
                    data.addAll(helpList.getHelp_list());
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Only appid and timestamp are sent and signed. sign is the MD5Encode of the stringSort output
     * with the app key appended.
     */
    private void Help() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        String sign = MD5.stringSort(new String[][]{{"timestamp", timestamp}, {"appid", "YOUR_APP_ID"}});
        params.put("sign", MD5.MD5Encode(sign + "YOUR_APP_KEY", ""));
        utilsModel.doPost(AppApplication.url + "my_home/help_list", params, HELP_LIST, null, this);
    }
}
