/*
 * Runs a paged list for a subclass that supplies the endpoint path, the adapter and the reply
 * parser. load() posts a signed request for the current page through UtilsModel, tagged with the
 * path's last segment. The reply comes back as an EventMsg to Reponse, which replaces the rows on
 * page 1 and appends them on later pages. Refresh resets page to 1, load-more increments it, and
 * onResume reloads the current page.
 */
package com.talberia.shenshi.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the message centre listing one kind of the user's notices, with refresh and
 * load-more, as MessageCommentFragment lists the comments.
 */
public abstract class MessageListFragment<T> extends BaseFragment {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based page number sent with each request; Reponse also uses it to decide whether rows
     * replace or extend the list.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list, so the list is only cleared and refilled, never
     * replaced.
     */
    private final List<T> data = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    /** The kind's path, e.g. "notice/my_notice_list"; its last part tags the reply. */
    protected abstract String path();

    protected abstract RecyclerView.Adapter adapter(List<T> data);

    /** The rows of a reply. */
    protected abstract List<T> rows(String reply);

    private String tag() {
        // For "notice/my_notice_list", lastIndexOf('/') is 6, so the tag is "my_notice_list"; a
        // path without a slash gives -1 + 1 = 0 and so the whole path.
        return path().substring(path().lastIndexOf('/') + 1);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.act_message_newfans, null);
        mSmartRefreshLayout = view.findViewById(R.id.message_comment_swipeLayout);
        mRecyclerView = view.findViewById(R.id.message_comment_list);
        return view;
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = adapter(data);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                load();
                mSmartRefreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                load();
                mSmartRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Replies for other fragments' tags also arrive here, and this check drops them.
        if (msg.getAction().equals(tag())) {
            try {
                // Parsing runs before the list is touched, so if rows() throws, the rows on screen
                // stay as they were.
                List<T> rows = rows(msg.getMsg());
                if (page == 1) {
                    data.clear();
                }
                data.addAll(rows);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    private void load() {
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", getUid(getActivity()));
        params.put("user_uniq", getUserUniq(getActivity()));
        params.put("page", page + "");
        // The signed fields as pairs; the sign is the MD5 of stringSort's result with the app
        // secret appended.
        String[][] value = {{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"user_uniq", getUserUniq(getActivity())},
                {"page", page + ""}, {"user_id", getUid(getActivity())}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(value) + "YOUR_APP_SECRET", ""));
        // Reponse matches the reply against the tag passed here as the action.
        new UtilsModel().doPost(AppApplication.url + path(), params, tag(), null, getActivity());
    }
}
