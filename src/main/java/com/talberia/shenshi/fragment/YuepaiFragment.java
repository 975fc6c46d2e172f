/*
 * Builds the appointment-shooting screen: a picture banner, a strip of category tabs driving a
 * pager of child fragments, and pull-to-refresh and load-more on a shared page counter. Signed
 * POST requests go out through UtilsModel.doPost, each tagged with an action string, and Reponse
 * branches on those same strings to update the banner, build the tabs, or react to account and
 * login checks. Other action strings in Reponse start the video recorder or the photo picker.
 * Their results come back through onActivityResult, which forwards the chosen media to
 * PublishActivity.
 */
package com.talberia.shenshi.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CheckLoginStatusEntity;
import com.talberia.shenshi.Bean.CheckUserStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.YuepaiCateListEntity;
import com.talberia.shenshi.Bean.YuepaiLunboEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.AliyunVideoYueRecorder;
import com.talberia.shenshi.activity.PublishActivity;
import com.talberia.shenshi.activity.YueDetailsActivity;
import com.talberia.shenshi.activity.YuepaiSearchActivity;
import com.talberia.shenshi.adapter.YuepaiCateAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.Arc;
import com.talberia.shenshi.view.BannerLayout.BannerLayout;
import com.talberia.shenshi.view.GlideEngine;
import com.talberia.shenshi.view.GlideImageLoader;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment keeps the response tags, page counter and view references as fields, so initView
 * must run before any Reponse branch touches home_heat_banner, tabLayout or viewPager.
 */
public class YuepaiFragment extends BaseFragment {
    /**
     * Holds only the instance most recently made by getInstance; nothing else in this class reads
     * it.
     */
    private static YuepaiFragment YUEPAI;
    private MomentFragment actEntity;
    private File mTempImageFile;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ImageView bt_rightButton, send_no;
    private Arc arc;
    private View zhegai;

    /**
     * Builds a new fragment on every call rather than reusing YUEPAI, so callers each get their
     * own instance.
     */
    public static synchronized YuepaiFragment getInstance() {
        YUEPAI = new YuepaiFragment();
        return YUEPAI;
    }


    /**
     * These two tags are passed to doPost by InitCate and InitLunbo and matched again in Reponse,
     * so the two places must keep the same strings.
     */
    private String PUBLISHCATE_LIST = "publish_cate_list";
    private String LUNBOTU_LIST = "publish_lunbotu_list";
    private String user_id = "0";
    private String user_uniq = "0";
    /**
     * Set from the is_open field of the account-status response: true only when it is "1", false
     * for any other value.
     */
    private boolean isopen = true;
    /**
     * Scratch list reused by onActivityResult for picked file paths; it is cleared before it is
     * filled and again after each hand-off.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private boolean is = true;
    /**
     * One-based page number sent with each "publish_yuepai" event; load-more increments it and
     * refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Each if-block below tests the event action independently, so one message can match at most
     * one block because the strings differ.
     */
    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals(LUNBOTU_LIST)) {
            try {
                final YuepaiLunboEntity yuepaiLunboEntity = gson.fromJson(msg.getMsg(), YuepaiLunboEntity.class);
                // Only status "20000" fills the banner and "20001" hides it; any other status
                // leaves the banner as it was.
                if (yuepaiLunboEntity.getStatus().equals("20000")) {
                    List<String> urlList = new ArrayList<>();
                    for (int i = 0; i < yuepaiLunboEntity.getLunbotu_list().size(); i++) {
                        // Each banner URL is the stored "imgUrl" prefix joined with the item's
                        // thumb_img path, so banner index i lines up with lunbotu_list index i.
                        urlList.add(Utils.getMsg(mContext, "imgUrl") + yuepaiLunboEntity.getLunbotu_list().get(i).getThumb_img());
                    }
                    home_heat_banner.setImageLoader(new GlideImageLoader());
                    home_heat_banner.setViewUrls(urlList);
                    // The listener uses the clicked position to pick the yuepai_id from the same
                    // list that built the URLs, which keeps clicks matched to their pictures.
                    home_heat_banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Logged-out users are sent to login instead of the detail screen,
                            // based on the stored "isLogin" flag being exactly "true".
                            if (Utils.getMsg(getActivity(), "isLogin").equals("true")) {
                                Intent intent = new Intent(getActivity(), YueDetailsActivity.class);
                                intent.putExtra("news_id", yuepaiLunboEntity.getLunbotu_list().get(position).getYuepai_id());
                                getActivity().startActivity(intent);
                            } else {
                                goLogin(getActivity());
                            }
                        }
                    });
                } else if (yuepaiLunboEntity.getStatus().equals("20001")) {
                    // Hiding the banner is the only reaction to status "20001"; the tabs and pager
                    // are not affected.
                    home_heat_banner.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }

        if (msg.getAction().equals(PUBLISHCATE_LIST)) {
            try {
                YuepaiCateListEntity yuepaiCateListEntity = gson.fromJson(msg.getMsg(), YuepaiCateListEntity.class);
                // The array is sized to the category list so that tab i and pager page i both come
                // from category i.
                String[] cateIds = new String[yuepaiCateListEntity.getCate_list().size()];
                for (int i = 0; i < cateIds.length; i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(R.layout.cate_yuepai_title);
                    TextView cate_tab_img1 = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                    View cate_underline = tab.getCustomView().findViewById(R.id.cate_underline);
                    cate_tab_img1.setText(yuepaiCateListEntity.getCate_list().get(i).getCate_name());

                    tabLayout.addTab(tab);
                    // The selection listener is attached only after all tabs exist, so the first
                    // tab, which TabLayout selects on add, never reaches onTabSelected; it gets
                    // its selected style here instead.
                    if (i == 0) {
                        cate_underline.setVisibility(View.GONE);
                        cate_tab_img1.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                    }
                    cateIds[i] = yuepaiCateListEntity.getCate_list().get(i).getCate_id();
                }

                // YuepaiCateAdapter receives the ids in tab order; pager page i therefore shows
                // category cateIds[i].
                viewPager.setAdapter(new YuepaiCateAdapter(getChildFragmentManager(), cateIds));
                // This keeps the tab strip following pager swipes, while the tab listener below
                // handles the opposite direction.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                // With a limit of 1, only the pages next to the current one are kept alive; for
                // example, on page 3, pages 2 and 4 stay built.
                viewPager.setOffscreenPageLimit(1);

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Selecting a tab moves the pager and sets the selected text colour; the
                        // underline is hidden in both the selected and the unselected state.
                        viewPager.setCurrentItem(tab.getPosition());
                        View cate_underline = tab.getCustomView().findViewById(R.id.cate_underline);
                        cate_underline.setVisibility(View.GONE);
                        TextView cate_tab_img1 = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                        cate_tab_img1.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Only the text colour changes on deselect, to font_black_3, which undoes
                        // the selected colour set above.
                        View cate_underline = tab.getCustomView().findViewById(R.id.cate_underline);
                        cate_underline.setVisibility(View.GONE);
                        TextView cate_tab_img1 = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                        cate_tab_img1.setTextColor(getResources().getColor(R.color.font_black_3));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } catch (Exception e) {
            }
        }

        // Answer to check_user_status, requested from onResume and onHiddenChanged for logged-in
        // users.
        if (msg.getAction().equals("moment_check_user_status")) {
            try {
                CheckUserStatusEntity checkUserStatusEntity = gson.fromJson(msg.getMsg(), CheckUserStatusEntity.class);
                if (checkUserStatusEntity.getIs_open().equals("1")) {
                    isopen = true;
                } else {
                    isopen = false;
                }
            } catch (Exception e) {
            }
        }

        // An event with this action opens the video recorder; the clip comes back through
        // onActivityResult under REQUEST_RECORD.
        if (msg.getAction().equals("avMomentFragment")) {
            AliyunRecorder();
        }

        // Answer to loginStatus. Only is_login "0" triggers the forced logout; any other value
        // does nothing.
        if (msg.getAction().equals("moment_trick_check_login_status")) {
            try {
                CheckLoginStatusEntity checkLoginStatusEntity = gson.fromJson(msg.getMsg(), CheckLoginStatusEntity.class);
                // Stored identity fields are reset to their logged-out values ("0", "false" or
                // empty) before anything else happens, so later "isLogin" checks already see the
                // user as logged out.
                if (checkLoginStatusEntity.getIs_login().equals("0")) {
                    Utils.saveMsg(getActivity(), "user_id", "0");
                    Utils.saveMsg(getActivity(), "isLogin", "false");
                    Utils.saveMsg(getActivity(), "user_img", "");
                    Utils.saveMsg(getActivity(), "nick_name", "");
                    Utils.saveMsg(getActivity(), "phone", "");
                    Utils.saveMsg(getActivity(), "xiezhen_vip", "0");
                    Utils.saveMsg(getActivity(), "video_vip", "0");
                    Utils.saveMsg(getActivity(), "user_uniq", "0");
                    // A "login_out" event lets other EventBus subscribers react to the forced
                    // logout.
                    EventMsg eventMsg = new EventMsg();
                    eventMsg.setAction("login_out");
                    EventBus.getDefault().post(eventMsg);

                    // The dialog shows the server's is_login_message and offers one confirm button
                    // as its exit.
                    final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.ti_out_login, null);
                    dialog.setContentView(view);
                    TextView go = view.findViewById(R.id.go);
                    TextView text = view.findViewById(R.id.text);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text.setText(checkLoginStatusEntity.getIs_login_message());
                    dialog.setCanceledOnTouchOutside(false);
                    // Returning true consumes the first back press, so together with
                    // setCanceledOnTouchOutside(false) the confirm button is the only way to close
                    // the dialog.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // 拦截返回键,弹窗不可关闭
                            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                        }
                    });
                    go.setText("确定");
                    // Confirming closes the dialog and then sends the user to login.
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            goLogin(getActivity());
                        }
                    });

                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // The dialog is 100 dp narrower than the screen; for example, a 1080 px screen
                    // at 3x density gives 1080 - 300 = 780 px.
                    attributes.width = Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 100);
                    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(attributes);
                    dialog.show();
                }
            } catch (Exception e) {
            }
        }

        // An event with this action opens the EasyPhotos album for up to 9 pictures under request
        // code 103, which onActivityResult handles.
        if (msg.getAction().equals("phoneMomentFragment")) {

            EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.note.fileprovider")
                    .setCount(9)
                    .setIs(true)
                    .start(103);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, and the private initView(View) then binds every
        // view and listener this class uses.
        View view = inflater.inflate(R.layout.fragment_yuepai, null);
        initView(view);
        return view;
    }

    private BannerLayout home_heat_banner;
    private TabLayout tabLayout;
    private ViewPager pizza_viewpager, viewPager;
    private boolean mCanLoop = true;
    private NestedScrollView yuepai_src;

    /**
     * Binds the views and sets up search, banner sizing, refresh and load-more; it must finish
     * before any response reaches Reponse.
     */
    private void initView(View view) {
        home_heat_banner = view.findViewById(R.id.home_heat_banner);
        tabLayout = view.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = view.findViewById(R.id.id_stickynavlayout_viewpager);
        bt_rightButton = view.findViewById(R.id.bt_rightButton);
        arc = view.findViewById(R.id.view_arc);
        zhegai = view.findViewById(R.id.zhegai);
        send_no = view.findViewById(R.id.send_no);

        // The top-right button opens the search screen; it has no login check.
        bt_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), YuepaiSearchActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // dp2px of 0 subtracts nothing, so this is the full screen width in pixels.
        int sreenWidth = Utils.getScreenWidth(getActivity()) - DisplayUtil.dp2px(getActivity(), 0);

        // The banner height is 25/20 of the width in integer math; for example, width 1080 gives
        // 1080 * 25 / 20 = 1350 px.
        Utils.setBarViewHeight(home_heat_banner, sreenWidth * 25 / 20);

        mSwipeRefreshLayout = view.findViewById(R.id.moment_swipeLayout);

        // Load-more advances page and posts "publish_yuepai" carrying the new number; for example,
        // from page 1 the first pull requests page 2.
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;

                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("publish_yuepai");
                eventMsg.setLocation(page);
                EventBus.getDefault().post(eventMsg);

                // The footer is closed right after the event is posted, without waiting for the
                // list to load.
                mSwipeRefreshLayout.finishLoadmore();
            }
        });

        // Refresh re-enables load-more, restarts at page 1, reloads the banner and re-posts the
        // list request. Categories are not reloaded, so the existing tabs stay.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);

                mSwipeRefreshLayout.setEnableLoadmore(true);
                page = 1;

                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("publish_yuepai");
                eventMsg.setLocation(page);
                InitLunbo();
                EventBus.getDefault().post(eventMsg);
                mSwipeRefreshLayout.finishRefresh();
            }
        });
        // The footer height is a fixed 120 pixels and does not scale with screen density.
        mSwipeRefreshLayout.setFooterHeightPx(120);
    }

    @Override
    protected void initData() {
        // Creates a temporary "IMG…jpg" file in the public Pictures directory. If creation throws
        // an IOException, mTempImageFile stays null and only a stack trace is printed.
        File storageDir = Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES);
        try {
            mTempImageFile = File.createTempFile("IMG", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The banner and category requests are sent in this order, and each answer is handled in
        // Reponse under its own tag.
        InitLunbo();
        InitCate();
    }

    /**
     * Re-showing the fragment repeats the account and login checks that onResume makes, but only
     * for logged-in users.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hideKeyboard();
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            check_user_status();
            loginStatus();
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * The three result branches are independent. The recorder branch needs RESULT_OK, while the
     * two picker branches only need non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK) {
            // Only a result_type of 4001 is forwarded; its crop_path extra becomes the video path
            // for PublishActivity.
            if (data != null && data.getIntExtra("result_type", 0) == 4001) {
                final Intent mIntent = new Intent();
                mIntent.setClass(mContext, PublishActivity.class);
                mIntent.putExtra("type", "video");
                mIntent.putExtra("news_yuepai", "2");
                mIntent.putExtra("videoPath", data.getStringExtra("crop_path"));
                startActivity(mIntent);
            }
        }

        // Result of the album opened under request code 103; the selected paths are copied into
        // mSelectPath.
        if (data != null && requestCode == 103) {
            mSelectPath.clear();
            mSelectPath.addAll(data.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));

            Map<String, File> map = new HashMap<>();
            for (int i = 0; i < mSelectPath.size(); i++) {
                map.put("", new File(mSelectPath.get(i)));
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mSelectPath.size(); i++) {
                sb.append(mSelectPath.get(i) + "/n");
            }

            final Intent mIntent = new Intent();
            mIntent.setClass(mContext, PublishActivity.class);
            mIntent.putExtra("type", "photo");
            // The whole path list is passed under the "videoPath" key even for photos, and
            // "news_yuepai" "2" is set the same way as in the video branch.
            mIntent.putExtra("videoPath", mSelectPath);
            mIntent.putExtra("news_yuepai", "2");
            getActivity().startActivity(mIntent);

            // Clearing after startActivity leaves the list empty for the next pick.
            mSelectPath.clear();
        }

        // Handles request code 101 exactly like the code-103 branch, except that no map or string
        // is built.
        if (data != null && requestCode == 101) {
            mSelectPath.clear();
            mSelectPath.addAll(data.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));

            final Intent mIntent = new Intent();
            mIntent.setClass(mContext, PublishActivity.class);
            mIntent.putExtra("type", "photo");
            mIntent.putExtra("videoPath", mSelectPath);
            mIntent.putExtra("news_yuepai", "2");
            getActivity().startActivity(mIntent);

            mSelectPath.clear();
        }
    }

    /**
     * Shared by AliyunRecorder and onActivityResult, so the recorder's result is matched by this
     * value, 2001.
     */
    private static final int REQUEST_RECORD = 2001;

    /**
     * Builds the recording settings and opens AliyunVideoYueRecorder for a result under
     * REQUEST_RECORD.
     */
    private void AliyunRecorder() {
        // Duration values are in milliseconds; for example, 20000 caps recording at 20 seconds and
        // 2000 sets a 2-second minimum.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)//分辨率
                .setRatioMode(1)//画面比例
                .setRecordMode(2)
                .setFilterList(new String[3])//简单滤镜设置
                .setBeautyLevel(80)//简单美颜设置
                .setBeautyStatus(true)//开启美颜
                .setCameraType(CameraType.FRONT)//前置摄像头
                .setFlashType(FlashType.ON)//开启闪光灯
                .setNeedClip(true)//支持片段编辑功能
                .setMaxDuration(20000)//录制的最大时长
                .setMinDuration(2000)//录制的最小时长(ms)
                .setMaxVideoDuration(20000)//视频的最大时长
                .setMinCropDuration(3000)//裁剪的最小时长
                .setVideoQuality(VideoQuality.LD)//录制质量
                .setGop(5)//关键帧间隔
                .setVideoBitrate(0)//设置码率
                .setVideoCodec(VideoCodecs.H264_HARDWARE)//视频编码格式 硬编
                .setFrameRate(25)//设置帧率
                .setSortMode(0)//设置合成顺序
                .setMinCropDuration(2000)
                .build();
        //AliyunSnapVideoParam对象用于配置录制界面的各种配置
        AliyunVideoYueRecorder.startRecordForResult(this, REQUEST_RECORD, recordParam);
    }

    /**
     * Runs on every resume, so logged-in users have their account status and login validity
     * checked again each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            check_user_status();
            loginStatus();
        }
    }

    /**
     * Requests the category list. The response arrives tagged PUBLISHCATE_LIST and builds the tabs
     * and pager.
     */
    private void InitCate() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        // The signature is MD5 of the timestamp and appid pairs, ordered by MD5.stringSort and
        // followed by the app secret; the server can recompute it from the same values.
        String sign = MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}}) + "YOUR_APP_SECRET", "");
        params.put("sign", sign);
        utilsModel.doPost(AppApplication.url + "publish/cate_list", params, PUBLISHCATE_LIST, null, getActivity());
    }

    /**
     * Requests the banner list; its response is tagged LUNBOTU_LIST and fills or hides the banner.
     * The same signature scheme as InitCate is used.
     */
    private void InitLunbo() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        String sign = MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}}) + "YOUR_APP_SECRET", "");
        params.put("sign", sign);
        utilsModel.doPost(AppApplication.url + "publish/lunbotu_list", params, LUNBOTU_LIST, null, getActivity());
    }

    /**
     * Asks whether the stored phone's session is still valid; the reply goes to the
     * "moment_trick_check_login_status" branch of Reponse.
     */
    private void loginStatus() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(getActivity(), "phone"));
        // The device key from readKey is sent as "imei" but is not part of the signed pairs; only
        // timestamp, appid and phone_number are signed.
        params.put("imei", readKey(getActivity()));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String sign = MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"phone_number", Utils.getMsg(getActivity(), "phone")}}) + "YOUR_APP_SECRET", "");
        params.put("sign", sign);
        utilsModel.doPost(AppApplication.url + "send/check_login_status", params, "moment_trick_check_login_status", null, getActivity());
    }

    /**
     * Requests the user's account status; the is_open value in the reply sets isopen.
     */
    private void check_user_status() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(getActivity(), "phone"));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String sign = MD5.MD5Encode(MD5.stringSort(new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"phone_number", Utils.getMsg(getActivity(), "phone")}}) + "YOUR_APP_SECRET", "");
        params.put("sign", sign);
        // The tag "moment_check_user_status" must match the string tested in Reponse for the reply
        // to be handled.
        utilsModel.doPost(AppApplication.url + "my_home/check_user_status", params, "moment_check_user_status", null, getActivity());
    }
}
