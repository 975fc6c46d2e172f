/*
 * Shows one tab of a post feed, picked by the "name" argument, in a RecyclerView with
 * pull-to-refresh and load-more. initData uses that name to choose one of four list fields and one
 * of four request methods. Each request method signs its parameters and posts them with an action
 * tag, and Reponse handles the reply under that tag: on page 1 it replaces the list, otherwise it
 * appends. The shared page counter is reset to 1 on refresh and incremented on load-more, and it
 * must be set before the request method runs. Reponse also changes like counts in place and
 * reloads the list after comment or like events.
 */
package com.talberia.shenshi.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.InzhuanfaEntityy;
import com.talberia.shenshi.Bean.MomentEntity;
import com.talberia.shenshi.Bean.ZanEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MomentAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.ProgressDialog;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MomentTwoFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private MomentAdapter adapter;
    private ProgressDialog mProgressDialog;
    private String cate_id;
    /**
     * Tab name; initView replaces this default with the "name" argument, and every branch below
     * compares against it, so a name matching none of the four tabs sends no request at all.
     */
    private String name = "发现";
    /**
     * Action tags: each one is passed to doPost by one request method and matched in Reponse to
     * route the reply to its list.
     */
    private String TRICKS = "tricks";
    private String REMEN_TTRICKS = "remen_tricks";

    private String HOT_TRICKS = "hot_tricks";
    private String TRICKS_BY_STAR = "tricks_by_star";

    private MomentEntity momentEntity;
    /**
     * One list per tab: data1 for 推荐, data2 for 发现, data3 for 关注, data4 for 热门; the adapter is
     * given only the list that this instance's name selects.
     */
    private List<MomentEntity.NewsListBean> data1 = new ArrayList<>();
    private List<MomentEntity.NewsListBean> data2 = new ArrayList<>();
    private List<MomentEntity.NewsListBean> data3 = new ArrayList<>();
    private List<MomentEntity.NewsListBean> data4 = new ArrayList<>();

    /**
     * These ids are sent as "0" until initTricks finds a login and overwrites them; the other
     * three request methods read the ids directly.
     */
    private String user_id = "0";
    private String user_uniq = "0";
    /**
     * Page of the next request, shared by all four request methods; Reponse clears a list only
     * when this is 1, so replies after load-more (page 2, 3, ...) are appended.
     */
    private int page = 1;

    /**
     * Routes each event by its action string; the ifs are independent rather than else-chained,
     * and a parse failure or missing field is caught silently, leaving the lists as they were.
     */
    @Override
    public void Reponse(EventMsg msg) {



        if (msg.getAction().equals(TRICKS)){
            try {
                MomentEntity entity = gson.fromJson(msg.getMsg(),MomentEntity.class);
                Log.d(TRICKS,msg.getMsg());
                // Only status 20000 touches the list: page 1 replaces it and later pages append,
                // so a 10-item list followed by a page-2 reply of 10 items grows to 20.
                if (entity.getStatus().equals("20000")) {
                    if (page==1) {
                        data2.clear();
                    }
                    momentEntity =entity;
                    data2.addAll(entity.getNews_list());
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        // Same handling as the TRICKS branch, for the 推荐 list data1.
        if (msg.getAction().equals(HOT_TRICKS)){
            try {
                MomentEntity entity = gson.fromJson(msg.getMsg(),MomentEntity.class);
                if (entity.getStatus().equals("20000")) {
                    if (page==1) {
                        data1.clear();
                    }
                    momentEntity =entity;
                    data1.addAll(entity.getNews_list());
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        if (msg.getAction().equals(TRICKS_BY_STAR)){
            try {
                MomentEntity entity = gson.fromJson(msg.getMsg(),MomentEntity.class);
                if (entity.getStatus().equals("20000")) {
                    if (page==1) {
                        data3.clear();
                    }
                    momentEntity =entity;
                    data3.addAll(entity.getNews_list());
                    adapter.notifyDataSetChanged();
                }else if (entity.getStatus().equals("20001")){
                    data3.clear();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        // Same handling again, for the 热门 list data4.
        if (msg.getAction().equals(REMEN_TTRICKS)){
            try {
                MomentEntity entity = gson.fromJson(msg.getMsg(),MomentEntity.class);
                if (entity.getStatus().equals("20000")) {
                    if (page==1) {
                        data4.clear();
                    }
                    momentEntity =entity;
                    data4.addAll(entity.getNews_list());
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }

        // The action carries the tab name as a prefix, so only the fragment with that name reacts;
        // getLocation is the item's index in that tab's list.
        if (msg.getAction().equals(name+"list_zan_post")){
            try {
                ZanEntity entity =gson.fromJson(msg.getMsg(),ZanEntity.class);
                if (entity.getStatus().equals("20000")) {
                    // "in" marks the post liked and adds one to its count (5 becomes 6); "out"
                    // clears the mark and subtracts one. An index outside the list throws, is
                    // caught, and changes nothing.
                    if (entity.getType_end().equals("in")) {
                        if (name.equals("推荐")){
                            data1.get(msg.getLocation()).setIs_zan(1);
                            data1.get(msg.getLocation()).setZan_count(data1.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("发现")){
                            data2.get(msg.getLocation()).setIs_zan(1);
                            data2.get(msg.getLocation()).setZan_count(data2.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                            // Of the four tabs, only 发现 shows a toast for a like or unlike.
                            ToastUtil.showLong(getActivity(),"点赞成功");

                        }else if (name.equals("关注")){
                            data3.get(msg.getLocation()).setIs_zan(1);
                            data3.get(msg.getLocation()).setZan_count(data3.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("热门")){
                            data4.get(msg.getLocation()).setIs_zan(1);
                            data4.get(msg.getLocation()).setZan_count(data4.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                        }
                    }else if (entity.getType_end().equals("out")) {
                        if (name.equals("推荐")){
                            data1.get(msg.getLocation()).setIs_zan(0);
                            data1.get(msg.getLocation()).setZan_count(data1.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("发现")){
                            data2.get(msg.getLocation()).setIs_zan(0);
                            data2.get(msg.getLocation()).setZan_count(data2.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                            ToastUtil.showLong(getActivity(),"取消点赞成功");
                        }else if (name.equals("关注")){
                            data3.get(msg.getLocation()).setIs_zan(0);
                            data3.get(msg.getLocation()).setZan_count(data3.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("热门")){
                            data4.get(msg.getLocation()).setIs_zan(0);
                            data4.get(msg.getLocation()).setZan_count(data4.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // Reloads the active tab from its first page, so the reply replaces the list; the 热门
        // tab has no branch here.
        if (msg.getAction().equals("zan_type")){
            if (name.equals("推荐")){
                page = 1;
                initHotTricks();
            }else if (name.equals("发现")){
                page = 1;
                initTricks();
            }else if (name.equals("关注")){
                page = 1;
                initStarTricks();
            }
        }

        // autoRefresh goes through the onRefresh listener set in initData, so the list reloads
        // from page 1.
        if (msg.getAction().equals("momentlis")){
            mSwipeRefreshLayout.autoRefresh();
        }

        if (msg.getAction().equals("comment_post")){
            // The first page again, which the reply puts in place of the list.
            page = 1;
            if (name.equals("推荐")){
                initHotTricks();
            }else if (name.equals("发现")){
                initTricks();
            }else if (name.equals("关注")){
                initStarTricks();
            }else if (name.equals("热门")){
                initRemenTricks();
            }
        }

        // Requests 关注 data at the current page, with no reset and whatever this tab's name is; the
        // reply lands in data3 through the TRICKS_BY_STAR branch.
        if (msg.getAction().equals("check_user_status")){
            initStarTricks();
        }

        // Status 20000 shows a centred success toast; status 20001 and a reply that fails to parse
        // both show the same centred failure toast; any other status shows nothing.
        if (msg.getAction().equals(name+"in_zhuanfa")){
            try {
                InzhuanfaEntityy entityy =gson.fromJson(msg.getMsg(),InzhuanfaEntityy.class);
                if (entityy.getStatus().equals("20000")){
                    Toast toast= Toast.makeText(getActivity(),"转发成功",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else if (entityy.getStatus().equals("20001")) {
                    Toast toast= Toast.makeText(getActivity(),"转发失败，请重试",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            } catch (Exception e) {
                Toast toast= Toast.makeText(getActivity(),"转发失败，请重试",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }

        // Same counter update as the list_zan_post branch, for a like made on the detail of a post
        // opened from this tab, and with no toast.
        if (msg.getAction().equals(name+"tricks_zanssss")){
            try {
                ZanEntity entity =gson.fromJson(msg.getMsg(),ZanEntity.class);
                if (entity.getStatus().equals("20000")) {
                    if (entity.getType_end().equals("in")) {
                        if (name.equals("推荐")){
                            data1.get(msg.getLocation()).setIs_zan(1);
                            data1.get(msg.getLocation()).setZan_count(data1.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("发现")){
                            data2.get(msg.getLocation()).setIs_zan(1);
                            data2.get(msg.getLocation()).setZan_count(data2.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("关注")){
                            data3.get(msg.getLocation()).setIs_zan(1);
                            data3.get(msg.getLocation()).setZan_count(data3.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("热门")){
                            data4.get(msg.getLocation()).setIs_zan(1);
                            data4.get(msg.getLocation()).setZan_count(data4.get(msg.getLocation()).getZan_count()+1);
                            adapter.notifyDataSetChanged();
                        }
                    }else if (entity.getType_end().equals("out")) {
                        if (name.equals("推荐")){
                            data1.get(msg.getLocation()).setIs_zan(0);
                            data1.get(msg.getLocation()).setZan_count(data1.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("发现")){
                            data2.get(msg.getLocation()).setIs_zan(0);
                            data2.get(msg.getLocation()).setZan_count(data2.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("关注")){
                            data3.get(msg.getLocation()).setIs_zan(0);
                            data3.get(msg.getLocation()).setZan_count(data3.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                        }else if (name.equals("热门")){
                            data4.get(msg.getLocation()).setIs_zan(0);
                            data4.get(msg.getLocation()).setZan_count(data4.get(msg.getLocation()).getZan_count()-1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The tab name is read here, before initData, because initData and every branch in Reponse
        // depend on it.
        View v = inflater.inflate(R.layout.fragment_moment_two, null);
        name = getArguments().getString("name");
        mRecyclerView = v.findViewById(R.id.moment_list);
        mSwipeRefreshLayout = v.findViewById(R.id.moment_swipeLayout);
        // Footer height in pixels, used by the load-more indicator.
        mSwipeRefreshLayout.setFooterHeightPx(120);

        return v;
    }

    @Override
    protected void initData() {
        cate_id = getArguments().getString("city");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProgressDialog = new ProgressDialog(getActivity());
        // This default adapter over data2 serves 发现 and any unmatched name, and the other three
        // tabs replace it below. The adapter receives whatever momentEntity holds now; later
        // assignments in Reponse change the field, not the reference the adapter was given.
        adapter = new MomentAdapter(getActivity(), data2,name,momentEntity);
        mRecyclerView.setAdapter(adapter);

        if (name.equals("推荐")) {
            // The request goes out before the adapter is swapped; Reponse notifies whichever
            // adapter the field holds when it handles the reply.
            initHotTricks();
            adapter = new MomentAdapter(getActivity(), data1,name,momentEntity);
            mRecyclerView.setAdapter(adapter);
        } else if (name.equals("发现")) {
            initTricks();
        } else if (name.equals("关注")) {
            initStarTricks();
            adapter = new MomentAdapter(getActivity(), data3,name,momentEntity);
            mRecyclerView.setAdapter(adapter);
        }else if (name.equals("热门")) {
            initRemenTricks();
            adapter = new MomentAdapter(getActivity(), data4,name,momentEntity);
            mRecyclerView.setAdapter(adapter);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) asks for the header to close after a delay, and the
                // finishRefresh() after the request asks again at once; before reloading from page
                // 1, load-more is switched back on.
                refreshlayout.finishRefresh(2000);
                page = 1;
                mSwipeRefreshLayout.setEnableLoadmore(true);
                if (name.equals("推荐")) {
                    initHotTricks();
                } else if (name.equals("发现")) {
                    initTricks();
                } else if (name.equals("关注")) {
                    initStarTricks();
                }else if (name.equals("热门")) {
                    initRemenTricks();
                }
                mSwipeRefreshLayout.finishRefresh();
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Incremented before the request so it asks for the next page, and because page is
                // no longer 1 the reply is appended; finishLoadmore is called right after sending,
                // not when the reply comes back.
                page++;
                if (name.equals("推荐")) {
                    initHotTricks();
                } else if (name.equals("发现")) {
                    initTricks();
                } else if (name.equals("关注")) {
                    initStarTricks();
                }else if (name.equals("热门")) {
                    initRemenTricks();
                }
                mSwipeRefreshLayout.finishLoadmore();
            }
        });

    }

    /**
     * Builds a signed POST for the 发现 list; the signature covers the same five values that are
     * sent as parameters, and the timestamp is read once so both use the same value.
     */
    private void initTricks(){
        UtilsModel model =new UtilsModel();
        Params params =new Params();
        params.put("appid","YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);

        // The ids replace the "0" defaults only when logged in, so a logged-out request is signed
        // with "0" for both.
        if (isLogin(getActivity())){
            user_id = getUid(getActivity());
            user_uniq = getUserUniq(getActivity());
        }

        params.put("user_id",user_id);
        params.put("user_uniq",user_uniq);
        params.put("page",""+page);
        // signature: MD5 of the sorted parameters followed by the signing key
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", timestamp},
                {"appid", "YOUR_APP_ID"},
                {"page",""+page},
                {"user_uniq",user_uniq},
                {"user_id",user_id}
        }) + "YOUR_SIGN_KEY", ""));
        // The TRICKS tag makes the reply reach the first branch of Reponse, which fills data2.
        model.doPost(AppApplication.url+"publish/tricks",params,TRICKS,null,getActivity());

    }

    /**
     * Same request shape as initTricks, for the 热门 list, but the ids come straight from getUid and
     * getUserUniq, with no "0" fallback in this method.
     */
    private void initRemenTricks(){
        UtilsModel model =new UtilsModel();
        Params params =new Params();
        params.put("appid","YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id",getUid(getActivity()));
        params.put("user_uniq",getUserUniq(getActivity()));
        params.put("page",""+page);
        // The signed values must match the sent ones; each id getter is called again here, so the
        // two calls have to return the same value.
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", timestamp},
                {"appid", "YOUR_APP_ID"},
                {"page",""+page},
                {"user_uniq",getUserUniq(getActivity())},
                {"user_id",getUid(getActivity())}
        }) + "YOUR_SIGN_KEY", ""));
        model.doPost(AppApplication.url+"publish/remen_tricks",params,REMEN_TTRICKS,null,getActivity());
    }

    /**
     * Request for the 推荐 list; its reply is tagged HOT_TRICKS and fills data1.
     */
    private void initHotTricks(){
        UtilsModel model =new UtilsModel();
        Params params =new Params();
        params.put("appid","YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id",getUid(getActivity()));
        params.put("user_uniq",getUserUniq(getActivity()));
        params.put("page",""+page);
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", timestamp},
                {"appid", "YOUR_APP_ID"},
                {"page",""+page},
                {"user_uniq",getUserUniq(getActivity())},
                {"user_id",getUid(getActivity())}
        }) + "YOUR_SIGN_KEY", ""));
        model.doPost(AppApplication.url+"publish/hot_tricks",params,HOT_TRICKS,null,getActivity());
    }


    /**
     * Request for the 关注 list. It is called from initData, from both listeners and from the
     * zan_type, comment_post and check_user_status events; its reply is tagged TRICKS_BY_STAR and
     * fills data3, or empties it on status 20001.
     */
    private void initStarTricks(){
        UtilsModel model =new UtilsModel();
        Params params =new Params();
        params.put("appid","YOUR_APP_ID");
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("user_id",getUid(getActivity()));
        params.put("user_uniq",getUserUniq(getActivity()));
        params.put("page",""+page);
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", timestamp},
                {"appid", "YOUR_APP_ID"},
                {"page",""+page},
                {"user_uniq",getUserUniq(getActivity())},
                {"user_id",getUid(getActivity())}
        }) + "YOUR_SIGN_KEY", ""));
        model.doPost(AppApplication.url+"publish/tricks_by_star",params,TRICKS_BY_STAR,null,getActivity());

    }
    /**
     * Left empty: this fragment sends its requests from initData, the refresh listeners and
     * Reponse instead.
     */
    @Override
    protected void loadData() {
    }
}
