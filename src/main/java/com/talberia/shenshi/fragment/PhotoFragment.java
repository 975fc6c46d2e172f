/*
 * Runs a photo-category screen with a banner, category tabs bound to a pager of per-category
 * pages, pull-to-refresh that broadcasts a page number, and entry points for video recording and
 * photo picking. InitLunbo, initCate and check_user_status each post a signed request through
 * UtilsModel.doPost with an action tag, and Reponse branches on those same tags to parse the JSON
 * with gson and update the views or the isopen flag. Reponse also starts the recorder or the
 * picker when told to, and onActivityResult forwards the recorded video or the picked image paths
 * to PublishActivity. initData loads the banner and categories once, while onResume and
 * onHiddenChanged recheck user status when the stored login flag is "true".
 */
package com.talberia.shenshi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CheckUserStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.HomeCateEntity;
import com.talberia.shenshi.Bean.PhotoChunLunboEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.AliyunVideoYueRecorder;
import com.talberia.shenshi.activity.PhoneAlbumDetailActivity;
import com.talberia.shenshi.activity.PublishActivity;
import com.talberia.shenshi.adapter.PhotoCateAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.Arc;
import com.talberia.shenshi.view.GlideEngine;
import com.talberia.shenshi.view.ViewPagerForScrollView;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhotoFragment extends BaseFragment {
    private static YuepaiFragment YUEPAI;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Arc arc;
    private ImageView send_no, home_heat_banner;
    private View zhegai;
    private String PUBLISHCATE_LIST = "publish_cate_list";
    /**
     * Action tag sent with the banner request and matched in Reponse to recognise its reply.
     */
    private String LUNBOTU_LIST = "publish_lunbotu_list";
    /**
     * Action tag sent with the category request and matched in Reponse to build the tabs.
     */
    private String CATE_LIST = "cate_list";
    private String user_id = "0";
    private String user_uniq = "0";
    /**
     * Starts true and is overwritten by each user-status reply: "1" sets it true, any other value
     * false.
     */
    private boolean isopen = true;
    /**
     * Request code for the recorder; onActivityResult handles a video result only when this code
     * comes back.
     */
    private static final int REQUEST_RECORD = 2001;
    /**
     * Reused buffer for picked image paths, cleared before it is filled and again after the
     * publish screen is started.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private File mTempImageFile;
    private TextView dingyue, yulan;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private boolean is = true;
    /**
     * List page number shared by the two refresh listeners: refresh resets it to 1, each load-more
     * adds one.
     */
    private int page = 1;
    private MomentFragment actEntity;
    private ViewPagerForScrollView pizza_viewpager;
    private NestedScrollView photo_scr;

    /**
     * Each branch is a separate if keyed on the action string, so a message runs only the branch
     * whose tag matches. Parse or null errors inside a branch are caught and dropped, leaving the
     * views as they were.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(LUNBOTU_LIST)) {
            Log.d(LUNBOTU_LIST, msg.getMsg());
            try {
                PhotoChunLunboEntity lunboEntity = gson.fromJson(msg.getMsg(), PhotoChunLunboEntity.class);
                // "20000" fills the banner and wires its buttons, "20001" hides the banner, and
                // any other status changes nothing.
                if (lunboEntity.getStatus().equals("20000")) {
                    // Image URL is the stored "imgUrl" prefix joined to the thumbnail path from
                    // the reply.
                    ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + lunboEntity.getLunbotu_detail().getThumb_img(), home_heat_banner);

                    // The listeners capture this reply's entity, and setOnClickListener replaces
                    // any earlier listener, so clicks always use the latest banner data.
                    dingyue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Login is checked at click time, not when the banner loads; a
                            // logged-out user is sent to the login flow instead.
                            if (isLogin(getActivity())) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ActivityShow.class);
                                // Target page is the stored "access_url" prefix plus the reply's
                                // jump path, shown in ActivityShow.
                                intent.putExtra("URL", Utils.getMsg(getActivity(), "access_url") + lunboEntity.getTiao_url());
                                startActivity(intent);
                            } else {
                                goLogin(getActivity());
                            }
                        }
                    });
                    // The banner image and the yulan button open the same detail screen with
                    // identical extras.
                    home_heat_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isLogin(getActivity())) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                                intent.putExtra("goods_id", lunboEntity.getLunbotu_detail().getGoods_id());
                                intent.putExtra("is_free", "1");
                                intent.putExtra("type", "home1");
                                getActivity().startActivity(intent);
                            } else {
                                goLogin(getActivity());
                            }
                        }
                    });
                    yulan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isLogin(getActivity())) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                                intent.putExtra("goods_id", lunboEntity.getLunbotu_detail().getGoods_id());
                                intent.putExtra("is_free", "1");
                                intent.putExtra("type", "home1");
                                getActivity().startActivity(intent);
                            } else {
                                goLogin(getActivity());
                            }
                        }
                    });
                } else if (lunboEntity.getStatus().equals("20001")) {
                    home_heat_banner.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
        // Builds one tab per category and fills cateIds in the same loop, so tab position i,
        // cateIds[i] and pager page i all refer to the same category.
        if (msg.getAction().equals(CATE_LIST)) {
            try {
                HomeCateEntity cateEntity = gson.fromJson(msg.getMsg(), HomeCateEntity.class);
                String[] cateIds = new String[cateEntity.getCate_list().size()];
                for (int i = 0; i < cateIds.length; i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(R.layout.cate_photo_title);
                    TextView textView = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                    textView.setText(cateEntity.getCate_list().get(i).getCate_name());
                    tabLayout.addTab(tab);
                    // Colours the first tab here because the selection listener is only attached
                    // after the loop, so it does not run for the initial tab.
                    if (i == 0) {
                        textView.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                    }

                    cateIds[i] = cateEntity.getCate_list().get(i).getCate_id();
                }
                // Links pager and tabs both ways: the page-change listener moves the tab indicator
                // on swipe, and the tab listener moves the pager on tap.
                PhotoCateAdapter photoCateAdapter = new PhotoCateAdapter(getChildFragmentManager(), cateIds);
                viewPager.setAdapter(photoCateAdapter);
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                // Keeps every category page alive; with 5 categories the limit is 5, so no page is
                // destroyed while swiping.
                viewPager.setOffscreenPageLimit(cateIds.length);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                        // The underline is hidden in both selected and unselected states, so
                        // selection shows only through the text colour.
                        View line = tab.getCustomView().findViewById(R.id.cate_underline);
                        line.setVisibility(View.GONE);
                        TextView textView = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                        textView.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View line = tab.getCustomView().findViewById(R.id.cate_underline);
                        line.setVisibility(View.GONE);
                        TextView textView = tab.getCustomView().findViewById(R.id.cate_tab_img1);
                        textView.setTextColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } catch (Exception e) {

            }
        }
        // Reply to check_user_status; only the is_open field is read.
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
        // Posted elsewhere to open the video recorder from this fragment so its result arrives in
        // onActivityResult.
        if (msg.getAction().equals("avMomentFragment")) {
            AliyunRecorder();
        }
        // Opens the photo picker with request code 103 and a maximum of 9 images; its paths come
        // back in onActivityResult.
        if (msg.getAction().equals("phoneMomentFragment")) {
            EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())          //参数说明：上下文，是否显示相机按钮，图片加载引擎
                    .setFileProviderAuthority("com.note.fileprovider")
                    .setCount(9).setIs(true)                                        //参数说明：最大可选图片数
                    .start(103);                   //请求码
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View mview = inflater.inflate(R.layout.fragment_photo, null);
        initView(mview);
        return mview;
    }


    /**
     * Binds the views, sizes the banner and sets up the refresh layout; it runs once per inflate,
     * before initData.
     */
    private void initView(View view) {
        tabLayout = view.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = view.findViewById(R.id.id_stickynavlayout_viewpager);
        arc = view.findViewById(R.id.view_arc);
        zhegai = view.findViewById(R.id.zhegai);
        send_no = view.findViewById(R.id.send_no);
        dingyue = view.findViewById(R.id.dingyue);
        yulan = view.findViewById(R.id.yulan);
        home_heat_banner = view.findViewById(R.id.home_heat_banner);
        // Banner height is (screen width − 28dp) × 3/2 in integer pixels; e.g. 1080px wide at
        // density 3 gives (1080 − 84) × 3 / 2 = 1494px.
        Utils.setLinViewHeight(home_heat_banner, (Utils.getScreenWidth(getActivity()) - DisplayUtil.dp2px(getActivity(), 14 * 2)) * 3 / 2);
        mSwipeRefreshLayout = view.findViewById(R.id.moment_swipeLayout);
        mSwipeRefreshLayout.setFooterHeightPx(120);// 加载更多的底部高度

        // Load-more only increments page and posts "publish_yuepai" with that page as location; it
        // ends the footer animation at once without waiting for data.
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("publish_yuepai");
                eventMsg.setLocation(page);
                EventBus.getDefault().post(eventMsg);
                mSwipeRefreshLayout.finishLoadmore();
            }
        });

        // Refresh resets page to 1, re-enables load-more and posts the same "publish_yuepai"
        // event, so listeners always see page 1 after a refresh.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                mSwipeRefreshLayout.setEnableLoadmore(true);
                page = 1;
                EventMsg eventMsg = new EventMsg();
                eventMsg.setAction("publish_yuepai");
                eventMsg.setLocation(page);
                EventBus.getDefault().post(eventMsg);
                mSwipeRefreshLayout.finishRefresh();
            }
        });
    }


    @Override
    protected void initData() {
        // Creates a temp JPEG in the public Pictures directory; on IOException the trace is
        // printed and mTempImageFile stays null.
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            mTempImageFile = File.createTempFile("IMG", ".jpg", pictureDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Initial load: banner first, then categories; both replies arrive later through Reponse.
        InitLunbo();
        initCate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hideKeyboard();
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            check_user_status();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent imageData) {
        super.onActivityResult(requestCode, resultCode, imageData);
        //录制视频
        if (imageData != null && requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK) {
            if (imageData != null) {
                int type = imageData.getIntExtra("result_type", 0);
                if (type == 4001) {
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, PublishActivity.class);
                    intent1.putExtra("type", "video");
                    intent1.putExtra("news_yuepai", "2");
                    intent1.putExtra("videoPath", imageData.getStringExtra("crop_path"));
                    startActivity(intent1);
                }

            }
        }

        // Picker result for request 103: the returned path list goes to PublishActivity as the
        // "videoPath" extra with type "photo"; resultCode is not checked, only non-null data.
        if (imageData != null && requestCode == 103) {
            mSelectPath.clear();
            mSelectPath.addAll(imageData.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));
            Map<String, File> imageMap = new HashMap<>();
            for (int i = 0; i < mSelectPath.size(); i++) {
                imageMap.put("", new File(mSelectPath.get(i)));
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mSelectPath.size(); i++) {
                stringBuilder.append(mSelectPath.get(i)).append("/n");
            }
            Intent intent1 = new Intent();
            intent1.setClass(mContext, PublishActivity.class);
            intent1.putExtra("type", "photo");
            intent1.putExtra("videoPath", mSelectPath);
            intent1.putExtra("news_yuepai", "2");
            getActivity().startActivity(intent1);
            mSelectPath.clear();
        }

        // Request code 101 takes the same path-list extra and forwards it exactly as the 103
        // branch does.
        if (imageData != null && requestCode == 101) {
            mSelectPath.clear();
            mSelectPath.addAll(imageData.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));
            Intent intent1 = new Intent();
            intent1.setClass(mContext, PublishActivity.class);
            intent1.putExtra("type", "photo");
            intent1.putExtra("videoPath", mSelectPath);
            intent1.putExtra("news_yuepai", "2");
            getActivity().startActivity(intent1);
            mSelectPath.clear();
        }
    }

    /**
     * Collects the recorder settings into an AliyunSnapVideoParam and starts recording; durations
     * are in milliseconds.
     */
    private void AliyunRecorder() {
        // 视频录制质量设置
        int resolutionMode = 3; // 分辨率模式
        int ratioMode = 1;// 画幅比例
        int recordMode = 2;  // 录制模式
        String[] list = new String[3];//滤镜列表
        int beautyLevel = 80;//美颜指数
        boolean beautyStatus = true;//美颜是否打开
        CameraType cameraType = CameraType.FRONT;//摄像头类型
        FlashType flashType = FlashType.ON;
        boolean mNeedCrop = true;  // 是否裁剪
        // Both maximum recording and maximum video length are 20 seconds (20000 ms).
        int maxDuration = 20 * 1000;  // 设置最大拍摄时间
        int maxVideoDuration = 20 * 1000;  // 设置最大拍摄时间
        int minCropDuration = 3 * 1000; // 设置最小裁剪时间
        // Minimum recording length is 2 seconds, matching the crop minimum once it is reset below.
        int minDuration = 2 * 1000;  // 设置最小拍摄时间
        int gop = 5;  // 录制关键帧间隔
        int videoBitrate = 0;// 录制码率(kbps)

        // Sort order used when clips are combined.
        int sortMode = 0; // 合成视频时的排序
        // 最小裁剪时间改为2秒
        minCropDuration = 2 * 1000;
        // minCropDuration is already 2000 here because of the reassignment above, so both
        // setMinCropDuration calls pass 2000.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(resolutionMode)
                .setRatioMode(ratioMode)
                .setRecordMode(recordMode)
                .setFilterList(list)
                .setBeautyLevel(beautyLevel)
                .setBeautyStatus(beautyStatus)
                .setCameraType(cameraType)
                .setFlashType(flashType)
                .setNeedClip(mNeedCrop)
                .setMaxDuration(maxDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .setMinCropDuration(minCropDuration)
                .setMinDuration(minDuration)
                .setVideoQuality(VideoQuality.LD)
                .setGop(gop)
                .setVideoBitrate(videoBitrate)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .setFrameRate(25)
                .setSortMode(sortMode)
                .setMinCropDuration(minCropDuration)
                .build();
        // Recording starts from this fragment with REQUEST_RECORD, so its result comes back to the
        // first branch of this fragment's onActivityResult.
        AliyunVideoYueRecorder.startRecordForResult(this, REQUEST_RECORD, recordParam);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            check_user_status();
            InitLunbo();

        }
    }

    /**
     * Requests banner data for the current user; the sign is MD5.MD5Encode of MD5.stringSort over
     * the same four pairs that are sent, with the app secret appended.
     */
    private void InitLunbo() {
        UtilsModel putils = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_uniq", getUserUniq(getActivity()));
        params.put("user_id", getUid(getActivity()));
        params.put("sign", MD5.MD5Encode(MD5.stringSort(
                new String[][]{{"timestamp", VerifyUtil.SystemDatas()},
                        {"appid", "YOUR_APP_ID"},
                        {"user_uniq", getUserUniq(getActivity())},
                        {"user_id", getUid(getActivity())}
                })
                        + "YOUR_APP_SECRET", ""));
        // Endpoint is built from the shared base URL; the reply is tagged LUNBOTU_LIST for
        // Reponse.
        String url = AppApplication.url + "portrait/lunbotu_list";
        putils.doPost(url, params, LUNBOTU_LIST, null, getActivity());
    }

    /**
     * Requests the category list with only appid and timestamp, no user fields; its reply drives
     * tab creation in Reponse.
     */
    private void initCate() {
        UtilsModel putils = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(
                new String[][]{{"timestamp", VerifyUtil.SystemDatas()},
                        {"appid", "YOUR_APP_ID"}
                })
                        + "YOUR_APP_SECRET", ""));
        String url = AppApplication.url + "portrait/cate_list";
        putils.doPost(url, params, CATE_LIST, null, getActivity());
    }

    /**
     * Left empty; loading is driven by initData, onResume and onHiddenChanged instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Checks the account by the stored "phone" value; the reply tag "moment_check_user_status" is
     * what Reponse uses to set isopen.
     */
    private void check_user_status() {
        UtilsModel putils = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        // Phone number is read again for the sign, so the sent value and the signed value come
        // from the same stored key.
        params.put("phone_number", Utils.getMsg(getActivity(), "phone"));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(
                new String[][]{{"timestamp", VerifyUtil.SystemDatas()},
                        {"appid", "YOUR_APP_ID"},
                        {"phone_number", Utils.getMsg(getActivity(), "phone")},
                })
                        + "YOUR_APP_SECRET", ""));
        // Uses the my_home endpoint rather than portrait, unlike the banner and category requests.
        String url = AppApplication.url + "my_home/check_user_status";
        putils.doPost(url, params, "moment_check_user_status", null, getActivity());
    }
}
