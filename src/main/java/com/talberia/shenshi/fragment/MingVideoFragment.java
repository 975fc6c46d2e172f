/*
 * Shows a video screen made of a horizontal category strip, an image banner and a paged vertical
 * video list with pull-to-refresh and load-more. Each request goes through UtilsModel.doPost with
 * signed parameters and an action tag, and its reply comes back later to Reponse as an EventMsg,
 * which picks a branch by that tag. initData asks for categories and banner. The category reply
 * selects the first category and fetches its first page. A logged-in user's tap on a video
 * requests its details, which either opens the player or shows a dialog. cate_id and index, shared
 * by all these paths, decide which page is fetched and whether the reply replaces or extends data.
 */
package com.talberia.shenshi.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.ActitvtyClassResponse;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.PortraitEntity;
import com.talberia.shenshi.Bean.VideoCateEntity;
import com.talberia.shenshi.Bean.VideoDetailEntity;
import com.talberia.shenshi.Bean.VideoLunboListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.VideoDetailsAcitivity;
import com.talberia.shenshi.adapter.MingVideoCateAdapters;
import com.talberia.shenshi.adapter.PortraitAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.LocalImageHolderView;
import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 视频Fragment
 */

public class MingVideoFragment extends BaseFragment {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Each call to getInstance overwrites this field with a newly built fragment.
     */
    private static MingVideoFragment VIDEO;
    /**
     * Action tags passed to doPost, which Reponse compares against msg.getAction() to route
     * replies.
     */
    private String VIDEO_CATE_LIST2 = "video_cate_list2";
    private String VIDEO_LUNBOTU_LIST2 = "video_lunbotu_list2";
    private ConvenientBanner Slider;
    private RecyclerView act_rel;
    private MingVideoCateAdapters videoCateAdapters;
    private List<ActitvtyClassResponse> tabItems = new ArrayList<>();
    private List<VideoCateEntity.VideoCateListBean> cateListBeans = new ArrayList<>();
    private String cate_id;
    /**
     * Used with cate_id as a prefix, so category "3" gives the tag "3video_list2" and a reply
     * matches only while cate_id is unchanged.
     */
    private String VIDEO_LIST = "video_list2";
    /**
     * One-based page number: page 1 replaces the list contents, any higher page appends to them.
     */
    private int index = 1;
    private static final int PAGE_SIZE = 6;
    private PortraitAdapter mAdapter;
    private List<PortraitEntity.VideoListBean> data = new ArrayList<>();
    /**
     * "0" is what the list request sends when nobody is logged in.
     */
    private String u_id = "0";
    private String VIDEO_DETAIL = "ming_video_detail";

    @Override
    public void Reponse(EventMsg msg) {
        // Category reply: fills the list shared with videoCateAdapters, makes the first category
        // current and loads its first page.
        if (msg.getAction().equals(VIDEO_CATE_LIST2)) {
            try {
                VideoCateEntity videoCate = gson.fromJson(msg.getMsg(), VideoCateEntity.class);
                cateListBeans.clear();
                cateListBeans.addAll(videoCate.getVideo_cate_list());
                // With an empty category list get(0) throws, the catch drops the reply, and no
                // list request follows.
                cate_id = videoCate.getVideo_cate_list().get(0).getCate_id();
                videoCateAdapters.notifyDataSetChanged();
                cateListBeans.get(0).setPos(true);
                initList();
            } catch (Exception e) {

            }
        }
        // Replies tagged with a category other than the current cate_id fall through, so a late
        // page for a previous category is not merged.
        if (msg.getAction().equals(cate_id + VIDEO_LIST)) {
            try {
                PortraitEntity portraitEntity = gson.fromJson(msg.getMsg(), PortraitEntity.class);
                if (portraitEntity.getStatus().equals("20000")) {
                    // On page 1 the old items go before the new ones are added, so a refresh
                    // replaces rather than duplicates.
                    if (index == 1) {
                        data.clear();
                    }
                    // Start of the appended range, e.g. 6 items held plus 6 received gives
                    // notifyItemRangeInserted(6, 6).
                    int size = data.size();
                    data.addAll(portraitEntity.getVideo_list());
                    if (index == 1) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyItemRangeInserted(size, data.size() - size);
                    }
                } else if (portraitEntity.getStatus().equals("20001")) {
                }
            } catch (Exception e) {

            }
        }
        // The message text is the new category id. Page resets to 1 so the next reply clears the
        // list before filling it.
        if (msg.getAction().equals("activity_list_cate_id")) {
            try {
                cate_id = msg.getMsg();
                index = 1;
                initList();
            } catch (Exception e) {

            }
        }
        if (msg.getAction().equals(VIDEO_LUNBOTU_LIST2)) {
            try {
                VideoLunboListEntity videoLunboListEntity = gson.fromJson(msg.getMsg(), VideoLunboListEntity.class);
                initSlider(videoLunboListEntity.getVideo_lunbotu_list());
            } catch (Exception e) {

            }
        }
        // Detail reply: when is_read is "1" the video URL goes straight to VideoDetailsAcitivity.
        // Otherwise a two-button dialog is shown.
        if (msg.getAction().equals(VIDEO_DETAIL)) {
            try {
                VideoDetailEntity videoDetailEntity = gson.fromJson(msg.getMsg(), VideoDetailEntity.class);
                Intent intent = new Intent();
                if (videoDetailEntity.getIs_read().equals("1")) {
                    intent.setClass(getActivity(), VideoDetailsAcitivity.class);
                    intent.putExtra("url", videoDetailEntity.getVideo_detail().getVideo_url());
                    startActivity(intent);
                } else {
                    final Dialog dialog = new Dialog(mContext, R.style.dialog);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_text, null);
                    dialog.setContentView(view);

                    TextView cancel = view.findViewById(R.id.cancel);
                    TextView go = view.findViewById(R.id.go);
                    TextView text = view.findViewById(R.id.text);
                    // Transparent window background so only the inflated dialog layout is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ActivityShow.class);
                            // Target address is the stored "access_url" value with the reply's
                            // tiao_url appended.
                            intent.putExtra("URL", Utils.getMsg(mContext, "access_url") + videoDetailEntity.getTiao_url());
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Must run after initView has found mRecyclerView and mSwipeRefreshLayout, because it attaches
     * listeners and the adapter to them. The adapter wraps data itself, so Reponse's changes to
     * data need only a notify call.
     */
    private void initAdapter() {
        mAdapter = new PortraitAdapter(getActivity(), data);

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and re-requests list and banner. The indicator is
                // closed here rather than when the replies arrive.
                refreshlayout.finishRefresh(2000);
                index = 1;
                initList();
                initLunbo();
                mSwipeRefreshLayout.finishRefresh();

            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number moves forward before the request, so the reply has index > 1 and
                // is appended.
                index++;
                initList();
                mSwipeRefreshLayout.finishLoadmore();
            }
        });
        mAdapter.setNotDoAnimationCount(3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(null);
        mAdapter.isFirstOnly(false);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Login is read from the stored "isLogin" value. Only the exact string "true"
                // counts as logged in.
                if (Utils.getMsg(getActivity(), "isLogin").equals("true")) {
                    // position is used directly as an index into data, the list the adapter
                    // displays.
                    initVideoDetail(data.get(position).getVideo_id());
                } else {
                    ToastUtil.show(getActivity(), "请登录", Toast.LENGTH_LONG);
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Each banner image URL is the stored "imgUrl" prefix plus the item's img, e.g. prefix +
     * "a.jpg".
     */
    public void initSlider(List<VideoLunboListEntity.VideoLunbotuListBean> bannerList) {
        List<String> localImages = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            localImages.add(Utils.getMsg(mContext, "imgUrl") + bannerList.get(i).getImg());
        }
        // The banner is given a new page set on every banner reply, so a refresh replaces the old
        // images.
        Slider.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, localImages)
                .setPageIndicator(new int[]{R.mipmap.brann2, R.mipmap.brann1})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
        // The banner advances on its own every 3000 ms.
        Slider.startTurning(3000);
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_videocate, null);
        act_rel = view.findViewById(R.id.act_rel);
        Slider = view.findViewById(R.id.home_fragment_slider);
        mRecyclerView = view.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = view.findViewById(R.id.home_swipeLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        act_rel.setLayoutManager(layoutManager1);
        // The adapter shares cateListBeans, which is why the category reply only clears, refills
        // and notifies instead of building a new adapter.
        videoCateAdapters = new MingVideoCateAdapters(getActivity(), cateListBeans);
        act_rel.setAdapter(videoCateAdapters);
        // Called last, once every view field it uses is assigned.
        initAdapter();
        return view;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // Only categories and banner are asked for here. The list waits for the category reply,
        // which supplies cate_id.
        initCate();
        initLunbo();
    }

    /**
     * This fetches one page (index) of the current category. u_id is refreshed from the login
     * state on every call.
     */
    private void initList() {
        // The user id is re-read on each call, so logging in or out between pages changes what
        // later pages send.
        if (Utils.getMsg(getActivity(), "isLogin").equals("true")) {
            u_id = Utils.getMsg(getActivity(), "user_id");
        } else {
            u_id = "0";
        }
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("cate", cate_id);
        params.put("user_id", u_id);
        params.put("page", "" + index);
        params.put("user_uniq", getUserUniq(getActivity()));
        // The sign is the MD5 of the six sent pairs, ordered by MD5.stringSort, with the secret
        // appended before hashing.
        params.put("sign", MD5.MD5Encode(
                MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"page", "" + index}, {"user_uniq", getUserUniq(getActivity())}, {"user_id", u_id}, {"cate", cate_id}}) + "YOUR_APP_SECRET", ""));
        // The reply tag carries cate_id, matching the check in Reponse.
        utilsModel.doPost(AppApplication.url + "portrait/video_list2", params, cate_id + VIDEO_LIST, null, getActivity());
    }


    /**
     * Categories and banner are signed over timestamp and appid only, since those are the only
     * parameters they send.
     */
    private void initCate() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}}) + "YOUR_APP_SECRET", ""));
        utilsModel.doPost(AppApplication.url + "portrait/video_cate_list2", params, VIDEO_CATE_LIST2, null, getActivity());
    }

    private void initLunbo() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}}) + "YOUR_APP_SECRET", ""));
        utilsModel.doPost(AppApplication.url + "portrait/video_lunbotu_list2", params, VIDEO_LUNBOTU_LIST2, null, getActivity());
    }

    /**
     * Builds a fresh fragment on every call, and VIDEO keeps the latest one.
     */
    public synchronized static MingVideoFragment getInstance() {

        VIDEO = new MingVideoFragment();
        return VIDEO;
    }

    /**
     * The sign covers all five sent parameters. The response arrives as VIDEO_DETAIL in Reponse.
     * Only a logged-in user opens a video, so u_id is the stored user's.
     */
    private void initVideoDetail(String id) {
        u_id = Utils.getMsg(getActivity(), "user_id");
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(getActivity()));
        params.put("video_id", id);
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"user_id", u_id}, {"user_uniq", getUserUniq(getActivity())}, {"video_id", id}}) + "YOUR_APP_SECRET", ""));
        utilsModel.doPost(AppApplication.url + "portrait/video_detail", params, VIDEO_DETAIL, null, getActivity());

    }
}
