/*
 * Lists the user's activities in a paged RecyclerView with pull-to-refresh and load-more, and
 * opens ActivityDetailAcitivity for a tapped row. index is the shared page number: refresh resets
 * it to 1, load-more increments it, and initList sends it in a signed my_activity_list request.
 * Reponse parses the reply into data, the list given to the adapter, replacing it for page 1 and
 * appending otherwise, then shows or hides the empty view.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.MyActityEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MyActivityAdapter;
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
import java.util.List;

public class MyActivity extends BaseActivity {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyActivityAdapter mAdapter;
    /**
     * Pages are counted from 1, and Reponse treats 1 as the signal to replace the list instead of
     * appending.
     */
    private int index = 1;
    private String MY_ACTIVITY_LIST = "my_activity_list";
    /**
     * The click handler indexes this list by adapter position, so rows and list entries must stay
     * in the same order.
     */
    private List<MyActityEntity.MyActivityListBean> data = new ArrayList<>();private TextView none;
    @Override public int getLayout() {
        return R.layout.act_my_activity;
    }

    @Override public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName("我的活动");
        none=findViewById(R.id.none);
        mRecyclerView = findViewById(R.id.act_list);
        mSwipeRefreshLayout = findViewById(R.id.act_swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyActivityAdapter(this, data);
        mRecyclerView.setAdapter(mAdapter);
        initList();
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout mRefreshLayout) {
                // The refresh indicator is closed without waiting for Reponse, so the list may
                // update after the spinner is gone.
                mRefreshLayout.finishRefresh(2000);
                index = 1;
                // Clears the adapter before the request. Reponse also clears data when index is 1,
                // so stale rows do not survive.
                mAdapter.cleareData();
                initList();
                mSwipeRefreshLayout.finishRefresh();
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override public void onLoadmore(@NonNull RefreshLayout mRefreshLayout) {

                // The page number advances before the request, and initList sends the new value.
                index++;
                initList();
                mSwipeRefreshLayout.finishLoadmore();
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyActivity.this, ActivityDetailAcitivity.class);
                // The position is used directly as an index into data to get the activity_id
                // passed on.
                intent.putExtra("activity_id", data.get(position).getActivity_id());
                startActivity(intent);
                                                            }
        });
    }

    @Override public void Reponse(EventMsg eventMsg) {
                // Only replies with this action are handled. Parse failures are swallowed and the
                // list stays unchanged.
                if (eventMsg.getAction().equals(MY_ACTIVITY_LIST)) {
            try {
                MyActityEntity myActityEntity = gson.fromJson(eventMsg.getMsg(), MyActityEntity.class);
                // Page 1 replaces the list and later pages append. For example, with 10 rows shown
                // and a 10-row reply for page 2, data holds 20.
                if (index == 1) {
                    data.clear();
                }
                data.addAll(myActityEntity.getMy_activity_list());
                // The empty view follows the combined list size, not the size of the latest page.
                if (data.size() == 0) {
                    none.setVisibility(View.VISIBLE);
                } else {
                    none.setVisibility(View.GONE);
                }

                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
            }

    /**
     * Signs the sorted five pairs, including page as a string, with the sign key appended through
     * MD5Encode. The timestamp is computed once so the signed and sent values match.
     */
    private void initList() {

        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        params.put("page", index + "");
        String[][] sort = {
                {"timestamp", timestamp},
                {"appid", "YOUR_APP_ID"},
                {"user_uniq", getUserUniq(this)},
                {"page", index + ""},
                {"user_id", getUid(this)},
        };
        String s = MD5.stringSort(sort);
        String sign = MD5.MD5Encode(s + "YOUR_SIGN_KEY", "");

        params.put("sign", sign);
        utilsModel.doPost(AppApplication.url + "my_home/my_activity_list", params, MY_ACTIVITY_LIST, null, this);
    }
}
