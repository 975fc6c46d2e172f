/*
 * Shows a single-tab discovery page with a publish button, and sends the user to photo picking or
 * video recording and then to PublishActivity. On resume, and on each hidden-state change while
 * the stored "isLogin" value is "true", it sends two signed POST requests. Reponse handles event
 * messages whose actions match the names given to doPost: one reply sets isopen and whether the
 * publish button is shown, and the other can wipe stored user data and show a re-login dialog that
 * cannot be dismissed any other way. Reponse starts photo and video publishing when it gets the
 * "phonePiazzaFragment" and "avPiazzaFragment" actions. The picker and recorder results come back
 * through onActivityResult.
 */
package com.talberia.shenshi.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.ActitvtyClassResponse;
import com.talberia.shenshi.Bean.CheckLoginStatusEntity;
import com.talberia.shenshi.Bean.CheckUserStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.AliyunVideoRecorder;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.PublishActivity;
import com.talberia.shenshi.activity.SpecialColumnActivity;
import com.talberia.shenshi.adapter.PiazzaAdapter;
import com.talberia.shenshi.base.BaseFragment;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.Arc;
import com.talberia.shenshi.view.GlideEngine;
import com.talberia.shenshi.view.MyPop;
import com.fir.mybase.http.Params;
import com.huantansheng.easyphotos.EasyPhotos;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//发布
public class PiazzaFragment extends BaseFragment {
    private PiazzaFragment actEntity;
    private TabLayout pizza_tab;
    private ViewPager pizza_viewpager;
    private String CATE_LIST = "cate_list";
    /**
     * Gets one entry, the discovery category, in initView.
     */
    private List<ActitvtyClassResponse> tabItems = new ArrayList<>();
    //当前选中的位置
    private int selectActivityLocation = 0;
    private Arc arc;
    private ImageView bt_rightButton;
    private ImageView home_zhuan;
    private TextView bt_rightview;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;
    /**
     * Request code handed to the recorder; onActivityResult acts on a recording result only when
     * its code matches this value.
     */
    private static final int REQUEST_RECORD = 2001;
    private String curImgPath = "";
    private boolean is = true;
    /**
     * Overlay view; it is hidden when a logged-out user taps the publish button.
     */
    private View zhegai;
    private View pizza_view;
    private ImageView send_no;
    /**
     * Starts as true, so the publish menu opens until a status reply arrives with an is_open other
     * than "1". The publish button reads it before showing the menu.
     */
    private boolean isopen = true;
    private String MY_NOTICE_RED = "my_notice_red";
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    //当前拍摄的图片文件路径
    private File mTempImageFile;


    /**
     * Builds a new fragment on every call and stores it in PIZZA, so the static field points at
     * the instance created most recently.
     */
    public static synchronized PiazzaFragment getInstance() {
        PIZZA = new PiazzaFragment();
        return PIZZA;
    }

    private static PiazzaFragment PIZZA;

    //自定义事件方法
    @Override
    public void Reponse(EventMsg msg) {
        //  发现页是否可以发布信息
        if (msg.getAction().equals("pizza_check_user_status")) {
            // Any parse failure or missing field ends in the empty catch, leaving isopen and the
            // button as they were. For example, a null is_open throws on equals before anything
            // changes.
            try {
                Log.d("onHiddenChanged", "pizza" + msg.getMsg());
                CheckUserStatusEntity checkUserStatusEntity = gson.fromJson(msg.getMsg(), CheckUserStatusEntity.class);
                // Only the exact string "1" allows publishing; any other value, such as "2", turns
                // it off.
                if (checkUserStatusEntity.getIs_open().equals("1")) {
                    isopen = true;
                } else {
                    isopen = false;
                }
                // "0" hides the publish button and "1" shows it; any other value leaves its
                // visibility unchanged.
                if (checkUserStatusEntity.getIs_jiahao().equals("0")) {
                    bt_rightButton.setVisibility(View.GONE);
                } else if (checkUserStatusEntity.getIs_jiahao().equals("1")) {
                    bt_rightButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

        }

        //发布照片    转发照片
        if (msg.getAction().equals("phonePiazzaFragment")) {
            // Opens the album picker with a limit of 9 photos and request code 103, which
            // onActivityResult matches to build the photo publish intent.
            EasyPhotos.createAlbum(PiazzaFragment.this, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.note.fileprovider")
                    .setCount(9)
                    .setIs(true)
                    .start(103);
        }


        //发布视频
        if (msg.getAction().equals("avPiazzaFragment")) {
            // Builds the recording parameters and starts the recorder, whose result returns under
            // REQUEST_RECORD.
            AliyunRecorder();
        }

        //登陆状态
        if (msg.getAction().equals("piazza_trick_check_login_status")) {
            try {
                CheckLoginStatusEntity checkLoginStatusEntity = gson.fromJson(msg.getMsg(), CheckLoginStatusEntity.class);
                // Only "0" counts as logged out; any other value leaves this reply with no effect.
                if (checkLoginStatusEntity.getIs_login().equals("0")) {
                    //用户不存在或登陆过期
                    Utils.saveMsg(getActivity(), "user_id", "0");
                    // Clearing these keys makes later "isLogin" checks in onResume and
                    // onHiddenChanged read "false", so the status requests stop until the user
                    // logs in again.
                    Utils.saveMsg(getActivity(), "isLogin", "false");
                    Utils.saveMsg(getActivity(), "user_img", "");
                    Utils.saveMsg(getActivity(), "nick_name", "");
                    Utils.saveMsg(getActivity(), "phone", "");
                    Utils.saveMsg(getActivity(), "xiezhen_vip", "0");
                    Utils.saveMsg(getActivity(), "video_vip", "0");
                    Utils.saveMsg(getActivity(), "user_uniq", "0");

                    // Broadcasts "login_out" so other subscribers learn of the logout before the
                    // dialog shows.
                    EventMsg mesEvent = new EventMsg();
                    mesEvent.setAction("login_out");
                    EventBus.getDefault().post(mesEvent);
                    // Declared final so the button listener below can dismiss it.
                    final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.ti_out_login, null);
                    dialog.setContentView(view);
                    TextView go = view.findViewById(R.id.go);
                    TextView text = view.findViewById(R.id.text);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text.setText(checkLoginStatusEntity.getIs_login_message());
                    // Outside taps and the back key are both blocked, so the "确定" button, which
                    // leads to login, is the only way out.
                    dialog.setCanceledOnTouchOutside(false);
                    //屏蔽物理返回按钮
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Consumes only the first back-key event. Other keys and repeated back
                            // events return false and pass through.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    go.setText("确定");
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Dismisses first, then opens the login flow from the same activity.
                            goLogin(getActivity());
                        }
                    });
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    // Width is the screen width minus Utils.dip2px(100). For example, if that
                    // conversion gives 300 on a 1080px-wide screen, the dialog is 780px wide and
                    // centred.
                    params.width = Utils.getScreenWidth(getActivity()) - Utils.dip2px(getActivity(), 100);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(params);
                    dialog.show();
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with a null parent, so the layout root's own layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_piazza, null);
        arc = view.findViewById(R.id.view_arc);
        zhegai = view.findViewById(R.id.zhegai);
        bt_rightview = view.findViewById(R.id.bt_rightview);
        send_no = view.findViewById(R.id.send_no);

        // Hands the remaining wiring to the private initView(View). bt_rightButton is assigned
        // only there, so Reponse and onHiddenChanged depend on this having run first.
        initView(view);
        return view;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Both requests go out only when the stored "isLogin" string equals "true"; their replies
     * arrive later in Reponse.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            //请求发布状态
            check_user_status();
            //判断登陆状态
            loginStatus();
        }
    }

    //判断当前是否隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show. Unlike onResume, it hides the publish button when not logged
        // in, so a logout made elsewhere removes the button on the next toggle.
        super.onHiddenChanged(hidden);
        hideKeyboard();
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            //请求发布状态
            check_user_status();
            //判断登陆状态
            loginStatus();
        } else {
            bt_rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        File mImageFileDir = null;
        // createTempFile makes a new empty file in the shared public pictures directory, named
        // with the "IMG" prefix, a generated middle part and ".jpg", each time initData runs.
        mImageFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String prefix = "IMG";
        try {
            mTempImageFile = File.createTempFile(prefix, ".jpg", mImageFileDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView(final View view) {
        // The 专区 icon opens SpecialColumnActivity for logged-in users and the login screen
        // otherwise.
        home_zhuan = view.findViewById(R.id.home_zhuan);
        home_zhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (isLogin(getActivity())) {
                    intent.setClass(getActivity(), SpecialColumnActivity.class);//专区
                    getActivity().startActivity(intent);
                } else {
                    goLogin(getActivity());
                }
            }
        });

        //添加分类
        tabItems.add(new ActitvtyClassResponse("发现", "发现"));
        //初始化TabLayout和ViewPager
        pizza_tab = view.findViewById(R.id.pizza_tab);
        pizza_viewpager = view.findViewById(R.id.pizza_viewpager);
        // Supplies the tab titles and is also passed to PiazzaAdapter, so the tab count and the
        // page count come from the same array.
        String pizza[] = {"发现"};
        //将分类显示到tabLayout中
        for (int i = 0; i < pizza.length; i++) {
            TabLayout.Tab tab;
            tab = pizza_tab.newTab();//新建Tab
            tab.setCustomView(R.layout.pizza_tab_title);
            TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
            ImageView imageView = tab.getCustomView().findViewById(R.id.pizza_tab_img);
            final View view1 = tab.getCustomView().findViewById(R.id.pizza_underline);
            textView.setText(pizza[i]);
            if (i == 3) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // The first tab is drawn selected from the start, with its underline shown and tab_bg
            // text, the same styling onTabSelected applies to later selections.
            if (i == 0) {
                view1.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.tab_bg));
            }
            //根据字数定义item宽度
            Rect bounds = new Rect();
            TextPaint textPaint = textView.getPaint();
            // Measures the rendered title so the underline matches its pixel width. For example,
            // an 84px-wide title gets an 84px underline, or 84px plus 18dp at index 3.
            textPaint.getTextBounds(textView.getText().toString(), 0, textView.length(), bounds);
            int width = bounds.width();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view1.getLayoutParams();//获取下划线的布局参数
            if (i == 3)
                layoutParams.width = width + Utils.dip2px(getActivity(), 18);
            else
                layoutParams.width = width;//宽度与文字宽度一致
            view1.setLayoutParams(layoutParams);//设置修改后的参数

            pizza_tab.addTab(tab);
        }
        //设置tab的排布方式
        pizza_tab.setTabGravity(TabLayout.GRAVITY_FILL);
        //设置正常状态下tab字体颜色，和选中状态下tab字体颜色
        pizza_tab.setTabTextColors(Color.parseColor("#989898"), Color.parseColor("#285158"));
        //指示器高度
        pizza_tab.setSelectedTabIndicatorHeight(0);
        //设置指示器的颜色
        pizza_tab.setSelectedTabIndicatorColor(Color.parseColor("#285158"));
        //为viewPager设置适配器
        pizza_viewpager.setAdapter(new PiazzaAdapter(getChildFragmentManager(), pizza));
        //将TabLayout和ViewPager进行联动
        pizza_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(pizza_tab));
        //ViewPager缓存数量
        pizza_viewpager.setOffscreenPageLimit(3);
        //为TableLayout设置监听事件
        pizza_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换viewpager当前选择item
                pizza_viewpager.setCurrentItem(tab.getPosition());
                //记录
                selectActivityLocation = tab.getPosition();

                // Selection styling is applied by hand to the custom view; onTabUnselected
                // reverses it by hiding the underline and setting the view_logistica_two_bg
                // colour.
                View view1 = tab.getCustomView().findViewById(R.id.pizza_underline);
                view1.setVisibility(View.VISIBLE);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                textView.setTextColor(getResources().getColor(R.color.tab_bg));
                // Selecting position 2 requires login; without it the pager returns to page 0 and
                // login opens.
                if (tab.getPosition() == 2)
                {
                    if (!isLogin(getActivity())) {
                        pizza_viewpager.setCurrentItem(0);
                        goLogin(getActivity());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view1 = tab.getCustomView().findViewById(R.id.pizza_underline);
                view1.setVisibility(View.GONE);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                textView.setTextColor(getResources().getColor(R.color.view_logistica_two_bg));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        bt_rightButton = view.findViewById(R.id.bt_rightButton);
        // Has three outcomes. A logged-in user who is allowed to publish gets the MyPop menu
        // anchored to this button; a logged-in user with isopen false gets a long toast; a
        // logged-out user has the overlay hidden and LoginActivity opened.
        bt_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (Utils.getMsg(mContext, "isLogin").equals("true")) {
                    if (isopen) {
                        //弹出发布菜单
                        MyPop pop = new MyPop(getActivity(), "PiazzaFragment");
                        pop.showPopupWindow(v);
                    } else {
                        ToastUtil.show(getActivity(), "您当前因违规被封禁", Toast.LENGTH_LONG);
                    }
                } else {
                    zhegai.setVisibility(View.GONE);
                    is = true;
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    //阿里云视频录制
    private void AliyunRecorder() {
        // Builds the snap parameters with fixed front-camera, beauty, duration and encoder
        // settings, then passes them to AliyunVideoRecorder with REQUEST_RECORD so
        // onActivityResult can recognise the returned recording.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(1)
                .setRecordMode(2)
                .setFilterList(new String[3])//滤镜列表
                .setBeautyLevel(80)//磨皮等级
                .setBeautyStatus(true)//开启美颜功能
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(20000)//设置最大录制时长
                .setMaxVideoDuration(20000)
                .setMinCropDuration(3000)
                .setMinDuration(2000)//设置最小录制时长
                .setVideoQuality(VideoQuality.LD)//视频质量
                .setGop(5)//关键帧间隔
                .setVideoBitrate(0)//比特率
                .setVideoCodec(VideoCodecs.H264_HARDWARE)//视频录制编码器
                .setFrameRate(25)//帧率
                .setSortMode(0)
                .setMinCropDuration(2000)//裁剪的最小大小
                .build();
        //短视频录制的入口方法
        //跳转到视频界面与录制界面
        AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, recordParam);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording or a null data intent is ignored.
        if (data != null && requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK) {
            // Defaults to 0 when "result_type" is missing, so only an explicit 4001 leads to
            // publishing. The path under "crop_path" is then sent as the video path.
            int type = data.getIntExtra("result_type", 0);
            if (type == 4001) {//录制
                Intent intent = new Intent();
                intent.setClass(mContext, PublishActivity.class);
                intent.putExtra("type", "video");
                intent.putExtra("videoPath", data.getStringExtra("crop_path"));
                intent.putExtra("news_yuepai", "1");
                startActivity(intent);
            }
        }

        //发布照片
        if (data != null && requestCode == 103) {
            // 图片路径
            mSelectPath.clear();
            // Copies the picked paths from the picker's result key. The list itself then goes out
            // as the "videoPath" extra with type "photo".
            mSelectPath.addAll(data.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));
            final Map<String, File> map = new HashMap<>();
            String dizhi = "";
            for (int i = 0; i < mSelectPath.size(); i++) {
                map.put(dizhi, new File(mSelectPath.get(i)));
            }
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < mSelectPath.size(); i++) {
                s.append(mSelectPath.get(i));
                s.append("/n");
            }
            //跳转发布界面
            Intent intent = new Intent();
            intent.setClass(mContext, PublishActivity.class);
            intent.putExtra("type", "photo");
            intent.putExtra("videoPath", mSelectPath);
            intent.putExtra("news_yuepai", "1");
            getActivity().startActivity(intent);
            // Runs only after startActivity has been handed the intent, leaving the list empty for
            // the next pick.
            mSelectPath.clear();
        }

        //发布照片
        if (data != null && requestCode == 101) {
            // 图片路径
            mSelectPath.clear();
            mSelectPath.addAll(data.getStringArrayListExtra("keyOfEasyPhotosResultPaths"));
            Intent intent = new Intent();
            intent.setClass(mContext, PublishActivity.class);
            intent.putExtra("type", "photo");
            intent.putExtra("videoPath", mSelectPath);
            intent.putExtra("news_yuepai", "1");
            getActivity().startActivity(intent);
            mSelectPath.clear();
        }
    }


    /**
     * Shows a dialog asking the user to buy a membership. Confirming opens ActivityShow;
     * cancelling only closes the dialog.
     */
    private void goChong() {
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        //设置title
        build.setTitle("请充值会员");
        //设置确定按钮
        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转界面
                Intent intent = new Intent(getActivity(), ActivityShow.class);
                startActivity(intent);
            }
        });
        //设置取消按钮
        build.setNegativeButton("取消", null);
        build.show();
    }

    /**
     * Signs the request: the array below is passed to MD5.stringSort, the sign key is appended,
     * and the result is hashed with MD5Encode and sent as "sign". The reply is handled in Reponse
     * under "pizza_check_user_status".
     */
    private void check_user_status() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(getActivity(), "phone"));
        params.put("timestamp", VerifyUtil.SystemDatas());
        // The signed pairs are timestamp, appid and phone_number, the same three values placed in
        // params above.
        String[][] arr = {
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "YOUR_APP_ID"},
                {"phone_number", Utils.getMsg(getActivity(), "phone")},
        };
        String code = MD5.stringSort(arr) + "YOUR_SIGN_KEY";
        code = MD5.MD5Encode(code, "");
        params.put("sign", code);
        String path = AppApplication.url + "my_home/check_user_status";
        model.doPost(path, params, "pizza_check_user_status", null, getActivity());
    }

    //请求登陆状态
    private void loginStatus() {
        // Signs the request the same way as check_user_status, and also sends "imei" from readKey,
        // which is not among the signed pairs. The reply is handled in Reponse under
        // "piazza_trick_check_login_status" and can force a logout.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(getActivity(), "phone"));
        params.put("imei", readKey(getActivity()));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] arr = {
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "YOUR_APP_ID"},
                {"phone_number", Utils.getMsg(getActivity(), "phone")},
        };
        String code = MD5.stringSort(arr) + "YOUR_SIGN_KEY";
        code = MD5.MD5Encode(code, "");
        params.put("sign", code);
        String path = AppApplication.url + "send/check_login_status";
        model.doPost(path, params, "piazza_trick_check_login_status", null, getActivity());
    }


}
