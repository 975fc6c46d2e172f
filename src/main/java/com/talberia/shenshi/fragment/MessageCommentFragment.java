/*
 * Shows the user's comment list in a RecyclerView with pull-to-refresh and load-more paging.
 * initTricks posts a signed request for the current page under MY_COMMENT_LIST. Reponse either
 * replaces the list when on page 1 or appends to it, then refreshes the adapter, which holds that
 * same list. onResume goes back to page 1 and also re-requests the notice red-dot state through
 * Notice.
 */
package com.talberia.shenshi.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.MyCommentListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MsgComFragAdpter;
import com.talberia.shenshi.base.BaseFragment;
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

public class MessageCommentFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    //我的评论列表
    private String MY_COMMENT_LIST = "my_comment_list";

    /**
     * Set back to 1 by refresh and by onResume, and raised by one for each load-more before the
     * request goes out.
     */
    private int page = 1;
    /**
     * The adapter is given this same list, so it is changed in place and notifyDataSetChanged then
     * shows the new rows.
     */
    private List<MyCommentListEntity.MyCommentListBean> data = new ArrayList<>();
    private MsgComFragAdpter adapter;
    private String MY_NOTICE_RED = "my_notice_red123";

    @Override
    protected void loadData() {

    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(MY_COMMENT_LIST)) {
            try {
                MyCommentListEntity entity = gson.fromJson(msg.getMsg(), MyCommentListEntity.class);
                // With ten comments per reply, page 1 gives 10 rows and a load-more of page 2
                // gives 20; a refresh resets to page 1, so the list is cleared and back to 10.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(entity.getMy_comment_list());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.act_message_newfans, null);
        mSmartRefreshLayout = view.findViewById(R.id.message_comment_swipeLayout);
        mRecyclerView = view.findViewById(R.id.message_comment_list);
        // Notice runs once when the view is built and again on every resume.
        Notice();
        return view;
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MsgComFragAdpter(getActivity(), data);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                page = 1;
                // Load-more is switched back on with every refresh, so paging can start again from
                // page 1.
                mSmartRefreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
                initTricks();
                mSmartRefreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                initTricks();
                mSmartRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back reloads the list from its first page.
        page = 1;
        initTricks();
        Notice();
    }

    /**
     * 获取我的评论列表
     */
    private void initTricks() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", getUid(getActivity()));
        params.put("user_uniq", getUserUniq(getActivity()));
        params.put("page", page + "");
        // The same five values that go in the params make up the signature, page included, so each
        // page gets a different sign.
        String[][] value = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"user_uniq", getUserUniq(getActivity())}, {"page", page + ""}, {"user_id", getUid(getActivity())}};
        String sb = MD5.stringSort(value) + "YOUR_APP_SECRET";
        String md5 = MD5.MD5Encode(sb, "");
        params.put("sign", md5);
        model.doPost(AppApplication.url + "notice/my_comment_list", params, MY_COMMENT_LIST, null, getActivity());
    }


    /**
     * 获取消息红点状态
     */
    private void Notice() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", Utils.getMsg(getActivity(), "user_id"));
        params.put("user_uniq", getUserUniq(getActivity()));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] value = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"user_uniq", getUserUniq(getActivity())}, {"user_id", Utils.getMsg(getActivity(), "user_id")}};
        String sb = MD5.stringSort(value) + "YOUR_APP_SECRET";
        String md5 = MD5.MD5Encode(sb, "");
        params.put("sign", md5);
        // The reply comes back under the tag "my_notice_red123", and the Reponse shown here has no
        // branch for it.
        model.doPost(AppApplication.url + "notice/my_notice_red", params, MY_NOTICE_RED, null, getActivity());
    }

}
