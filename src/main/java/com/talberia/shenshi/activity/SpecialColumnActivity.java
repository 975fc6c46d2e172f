/*
 * Shows the 番外篇 column list with pull-to-refresh and paged load-more. initView sets up
 * SpecialColumnAdapter over goodsListBeans and registers two listeners on the SmartRefreshLayout.
 * Both listeners change page and call initDate, which posts a signed request to
 * portrait/zhuanlan_list tagged with ZHUANLAN_LIST. Reponse parses the matching reply with Gson,
 * then either replaces the list (page 1) or appends to it before notifying the adapter. page is
 * the state shared between the listeners and Reponse.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.SpecialColumnListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.SpecialColumnAdapter;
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

/**
 * 番外篇
 */
public class SpecialColumnActivity extends BaseActivity {


    private RecyclerView special_column_list;
    private int page = 1;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private String ZHUANLAN_LIST = "zhuanlan_list";
    /**
     * Handed to the adapter, so it is only cleared or appended to in place.
     */
    private List<SpecialColumnListEntity.GoodsListBean> goodsListBeans = new ArrayList<>();
    private SpecialColumnAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        special_column_list = findViewById(R.id.special_column_list);
        mSwipeRefreshLayout = findViewById(R.id.home_swipeLayout);
        // Requests the first page while page is still 1.
        initDate();
        bindExit();
        setHeadName("番外篇");
        adapter = new SpecialColumnAdapter(this, goodsListBeans);
        special_column_list.setLayoutManager(new LinearLayoutManager(this));
        special_column_list.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                // Going back to page 1 makes Reponse clear the list, so a refresh replaces the
                // rows instead of adding duplicates; load-more is turned on again for the new
                // paging run.
                page = 1;
                mSwipeRefreshLayout.setEnableLoadmore(true);
                initDate();
                mSwipeRefreshLayout.finishRefresh();
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request. For example, with page 1 shown this asks for
                // page 2, and Reponse appends it.
                page++;
                initDate();
                mSwipeRefreshLayout.finishLoadmore();
            }
        });
        // Gives the load-more footer a fixed height of 120 pixels.
        mSwipeRefreshLayout.setFooterHeightPx(120);

    }

    /**
     * 初始化数据
     */
    private void initDate() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "APP_ID_PLACEHOLDER");
        params.put("page", page + "");
        // The sign covers timestamp, appid and page. These pairs are ordered by MD5.stringSort,
        // the key string is appended, and the result is MD5-encoded. A new parameter must be added
        // to both the request and the signed array.
        params.put("timestamp", VerifyUtil.SystemDatas());
        //签名密钥
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "APP_ID_PLACEHOLDER"},
                {"page", page + ""},
        }) + "SIGN_KEY_PLACEHOLDER", ""));

        model.doPost(AppApplication.url + "portrait/zhuanlan_list", params, ZHUANLAN_LIST, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(ZHUANLAN_LIST)) {
            try {
                SpecialColumnListEntity entity = gson.fromJson(msg.getMsg(), SpecialColumnListEntity.class);
                // For a page 2 reply the page-1 rows stay, and the new goods_list is added after
                // them.
                if (page == 1) {
                    goodsListBeans.clear();
                }
                goodsListBeans.addAll(entity.getGoods_list());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.act_special_column;
    }
}
