/*
 * Lists the posts for the "tag_id" extra in MomentAdapter rows, one signed page per request. Pull
 * to refresh resets page to 1 and load more increments it, and each then calls initList. The reply
 * handler replaces the rows on page 1 and appends them otherwise. Like replies for those rows
 * arrive under an action built from NAME and are applied to the matching row in place.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.MomentEntity;
import com.talberia.shenshi.Bean.ZanEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MomentAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts that carry one tag ("tag_id", titled "name"), in the feed's rows, paged.
 */
public class TricksByTagActivity extends BaseActivity {
    /**
     * Handed to MomentAdapter; the like replies this screen handles arrive as NAME +
     * "list_zan_post", that is "taglist_zan_post".
     */
    private static final String NAME = "tag";
    private static final String TRICKS_BY_TAG = "tricks_by_tag";
    private String tag_id;
    private int page = 1;
    private SmartRefreshLayout tag_swipeLayout;
    private MomentAdapter adapter;
    /**
     * The adapter is built over this list, so it is cleared and filled in place and then notified.
     */
    private List<MomentEntity.NewsListBean> data = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_tricks_by_tag;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        setHeadName(getIntent().getStringExtra("name"));
        tag_id = getIntent().getStringExtra("tag_id");
        RecyclerView tag_list = findViewById(R.id.tag_list);
        tag_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MomentAdapter(this, data, NAME, null);
        tag_list.setAdapter(adapter);
        tag_swipeLayout = findViewById(R.id.tag_swipeLayout);
        tag_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set before the request because initList sends the current page and Reponse
                // clears the rows only when it is 1.
                page = 1;
                initList();
                tag_swipeLayout.finishRefresh();
            }
        });
        tag_swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                initList();
                tag_swipeLayout.finishLoadmore();
            }
        });
        initList();
    }

    /**
     * Signs all six pairs it sends, page included, with the key appended to MD5.stringSort's
     * output.
     */
    private void initList() {
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("tag_id", tag_id);
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        params.put("page", page + "");
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"},
                {"tag_id", tag_id}, {"user_id", getUid(this)}, {"user_uniq", getUserUniq(this)}, {"page", page + ""}}) + "YOUR_SIGN_KEY", ""));
        new UtilsModel().doPost(AppApplication.url + "publish/tricks_by_tag", params, TRICKS_BY_TAG, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        try {
            if (msg.getAction().equals(TRICKS_BY_TAG)) {
                MomentEntity entity = gson.fromJson(msg.getMsg(), MomentEntity.class);
                // Page 1 replaces the rows; later pages are appended.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(entity.getNews_list());
                adapter.notifyDataSetChanged();
            } else if (msg.getAction().equals(NAME + "list_zan_post")) {
                // A row's like, as the feed applies it: the reply carries the row.
                ZanEntity entity = gson.fromJson(msg.getMsg(), ZanEntity.class);
                if (entity.getStatus().equals("20000")) {
                    // msg.getLocation() is the index of the liked row; e.g. a count of 4 with
                    // type_end "in" becomes 5 with is_zan 1, and any other type_end gives 3 with
                    // is_zan 0.
                    MomentEntity.NewsListBean bean = data.get(msg.getLocation());
                    boolean in = entity.getType_end().equals("in");
                    bean.setIs_zan(in ? 1 : 0);
                    bean.setZan_count(bean.getZan_count() + (in ? 1 : -1));
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }
    }
}
