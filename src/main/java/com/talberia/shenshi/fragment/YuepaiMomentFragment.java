/*
 * Shows search results as a two-column grid, fetched page by page from the
 * "publish/search_yuepai_list" endpoint. initRemenTricks sends a signed POST, and the reply comes
 * back later through Reponse as an EventMsg tagged name + YUEPAI. Reponse parses that reply and
 * either replaces or extends data4, the list the adapter shares. The fields page and s_val are
 * shared state: a refresh and a "yuepai_search_edit" event reset page to 1, and load-more
 * increments it before requesting. initData relies on mRecyclerView having been set in initView.
 */
package com.talberia.shenshi.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.YuepaiSearchEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.YuepaiSearchAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.GridSpacingItemDecoration;
import com.talberia.shenshi.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class YuepaiMomentFragment extends BaseFragment {

    private String cate_id;
    private RecyclerView mRecyclerView; // 声明 RecyclerView
    private YuepaiSearchAdapter adapter; // 声明适配器对象
    private SmartRefreshLayout mSwipeRefreshLayout; // 声明 SwipeRefreshLayout
    private ProgressDialog mProgressDialog;
    /**
     * Joined after name to form the reply tag, so each instance reacts only to replies for its own
     * "city" argument.
     */
    private String YUEPAI = "search_yuepai_list";
    /**
     * The adapter holds this same list; Reponse changes it in place and then notifies the adapter,
     * so the list must not be reassigned.
     */
    private List<YuepaiSearchEntity.SearchYuepaiListBean> data4 = new ArrayList<>();
    /**
     * Sent as "0" unless initRemenTricks finds a logged-in user.
     */
    private String u_id = "0";
    private String user_uniq = "0";
    private String name;
    /**
     * Pages are 1-based: page 1 replaces the current results and any higher page appends to them.
     */
    private int page = 1;
    private String s_val = "";
    @Override
    public void Reponse(EventMsg msg) {
        // Handles only replies tagged for this fragment's city; the gson parse and status checks
        // run inside a try whose catch discards any exception.
        if (msg.getAction().equals(name + YUEPAI)) {
            try {
                YuepaiSearchEntity entity = gson.fromJson(msg.getMsg(),
                        YuepaiSearchEntity.class);
                Log.d(YUEPAI, msg.getMsg());
                // On "20000" the page's items are added; on "20001" nothing is added, and the list
                // is emptied only when this was page 1.
                if (entity.getStatus().equals("20000")) {
                    // A fresh search or refresh (page reset to 1) drops the old rows first, e.g.
                    // page 1 gives 10 rows and page 2 brings 20 in total.
                    if (page == 1) {
                        data4.clear();
                    }
                    data4.addAll(entity.getSearch_yuepai_list());
                    adapter.notifyDataSetChanged();
                }else if (entity.getStatus().equals("20001")){
                    if (page == 1) {
                        data4.clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
        // Stores the new search text and requests its first page.
        if (msg.getAction().equals("yuepai_search_edit")) {
            s_val = msg.getMsg();
            page = 1;
            initRemenTricks();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_yuepai_search, null);
        // The "city" argument doubles as the cate_id request value and as the reply-tag prefix.
        name = getArguments().getString("city");
        mRecyclerView = view.findViewById(R.id.moment_list); // 获取 RecyclerView 实例
        initDatas(); // 初始化数据
        adapter = new YuepaiSearchAdapter(getActivity(), data4); // 创建适配器对象
        mRecyclerView.setAdapter(adapter); // 将适配器设置给 RecyclerView
        // 设置列表分隔线
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 2, 16));
        mSwipeRefreshLayout = view.findViewById(R.id.moment_swipeLayout);
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so Reponse treats the reply as a further page
                // and appends it.
                page++;
                initRemenTricks();
                // The footer closes at once; the data arrives later through Reponse.
                mSwipeRefreshLayout.finishLoadmore();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                mSwipeRefreshLayout.setEnableLoadmore(true);
                page = 1;
                initRemenTricks();
                mSwipeRefreshLayout.finishRefresh();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        mProgressDialog = new ProgressDialog(getActivity());
        initRemenTricks();
    }

    /**
     * Builds and signs the request for the current page and search text, then posts it; it returns
     * before the reply, which is delivered to Reponse under the tag name + YUEPAI.
     */
    private void initRemenTricks() {
        UtilsModel utilsModel = new UtilsModel();
        if (isLogin(getActivity())) {
            u_id = getUid(getActivity());
            user_uniq = getUserUniq(getActivity());
        }
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("cate_id",name);
        params.put("page",page + "");
        params.put("s_val",s_val,"1");
        // The signed pairs must mirror the posted params, with s_val in URL-encoded form. The sign
        // is MD5 of "appid=..&cate_id=..&page=..&s_val=..&timestamp=.." (keys in ascending order)
        // followed by the sign key.
        String[][] sss = new String[][]{};
        try {
            sss = new String[][]{{"timestamp", VerifyUtil.SystemDatas()},{"s_val",URLEncoder.encode(s_val,"UTF-8")},{"cate_id",name},{"appid","YOUR_APP_ID"},{"page",page+""}};
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // stringSort orders the pairs by key and joins them, e.g. {{"page","2"},{"appid","a"}}
        // gives "appid=a&page=2".
        String ss = MD5.stringSort(sss);
        // An empty charset makes MD5Encode hash the platform-default bytes.
        params.put("sign", MD5.MD5Encode(ss + "YOUR_SIGN_KEY", ""));
        utilsModel.doPost(AppApplication.url + "publish/search_yuepai_list", params, name + YUEPAI, null, getActivity());
    }

    protected void initDatas() {

    }

    @Override
    protected void loadData() {

    }
}
