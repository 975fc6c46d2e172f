/*
 * Shows one detail record, picked by the "news_id" intent extra, and lets the user zan it, share
 * it and read or post comments. initView finds the views and then calls check_user_status,
 * initDate, initDetail and initCommentLis in that order. initDate has to run before the two
 * fetches, because it sets yuepai_id, u_id and context, which those fetches and the click
 * listeners read. Each request posts signed params through UtilsModel.doPost with an action tag,
 * and Reponse picks its branch by comparing msg.getAction() with those same tags. The replies
 * update the shared fields tricksDetail, zan_type, isopen, huifu_id and huifu_nc_id, and these
 * fields steer the later sends, the share dialog and the yuepaite dialog.
 */
package com.talberia.shenshi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.AddGoodsMessageEntity;
import com.talberia.shenshi.Bean.CheckUserStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.YuepaiDetailCommentEntity;
import com.talberia.shenshi.Bean.YuepaiDetailsEntity;
import com.talberia.shenshi.Bean.ZanEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.YuepaiDetailAdapter;
import com.talberia.shenshi.adapter.YuepaiDetailCollentAdapter;
import com.talberia.shenshi.adapter.YuepaiDetailsAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.utils.WeiChatShare;
import com.talberia.shenshi.view.RoundedMImageView;
import com.talberia.shenshi.view.WaroLinearLayout;
import com.fir.mybase.http.Params;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 约拍详情
 */
public class YueDetailsActivity extends BaseActivity {

    /**
     * Set to this activity in initDate. The click listeners and dialogs read it when they run, so
     * initDate must have run before any of them fire.
     */
    private Context context;
    private ImageView post_details_img;
    private RecyclerView post_details_img_rey;
    private TextView post_details_name, post_details_des, post_details_coll_num, post_details_comment_num;
    private ImageView post_details_coll;
    private WaroLinearLayout post_details_zan_lin;
    private RoundedMImageView post_details_one_img;
    private RecyclerView post_details_rey;
    private EditText post_details_edits;
    private TextView post_details_send;
    private ImageView video_pay;
    private TextView post_details_tag;
    private TextView text;
    private YuepaiDetailsAdapter yuepaiDetailsAdapter;
    /**
     * Action tags passed to doPost and matched in Reponse. check_user_status uses its own literal
     * tag instead of a field.
     */
    private String TRICKS_DETAIL = "tricks_detail";
    private String TRICKS_COMMENT_DETAIL = "tricks_comment_detail";
    /**
     * Backing list owned by yuepaiDetailCollentAdapter. Fetched comments are appended to its end,
     * and each comment sent from here is inserted at index 0 before notifyDataSetChanged.
     */
    private List<YuepaiDetailCommentEntity.YuepaiIdcommentListBean> commentListBeans = new ArrayList<>();
    private YuepaiDetailCollentAdapter yuepaiDetailCollentAdapter;
    /**
     * User id sent with every request. It is "0" when not logged in and is refreshed in onResume
     * once a login exists.
     */
    private String u_id;
    private String COMMENT_POST = "comment_post";
    private String ZAN_TYPE = "zan_type";
    /**
     * "1" makes the next zan request send type_in 1, and "2" makes it send 2. It starts as the
     * "zan" int extra in text form, is reset from is_zan each time a detail arrives, and is
     * flipped after a successful zan reply.
     */
    private String zan_type = "";
    /**
     * Last detail reply whose status was "20000". It is null until then; the share and yuepaite
     * taps check for null, and the dialog texts are read from it.
     */
    private YuepaiDetailsEntity tricksDetail;
    /**
     * Starts true, so sending is allowed until the check_user_status reply arrives. An is_open
     * other than "1" sets it false, and both send paths then show the ban toast instead of
     * posting.
     */
    private boolean isopen = true;
    private String DEFAULT_VID = "";
    private LinearLayout yuepaite;
    private TextView album_address, yuepai_shengao, yuepai_tizhong, album_name, yuepai_zhaobei, yuepai_xiema;
    private TextView item_moment_one_collect_num, item_moment_one_comment_num;
    private TextView zhuanfashu;
    private LinearLayout album_share;
    private ImageView yuepai_detail_jingpin;
    private TextView details_descs;
    private String yuepai_id;
    /**
     * Comment page sent by initCommentLis. Nothing in this class changes it from 1.
     */
    private int page = 1;
    /**
     * Reply targets sent with each comment; "0" in both means a top-level comment. The two evaluat
     * branches of Reponse fill them from the event text, and a successful post resets them.
     */
    private String huifu_id = "0";
    private String huifu_nc_id = "0";
    private YuepaiDetailAdapter adapter;
    @Override
    public int getLayout() {
        return R.layout.act_yuepai_detail;
    }

    /**
     * Binds every view, starts the four requests and wires the listeners. The status, detail and
     * comment replies arrive later through Reponse.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        post_details_img = findViewById(R.id.post_details_img);
        post_details_img_rey = findViewById(R.id.post_details_img_rey);
        post_details_name = findViewById(R.id.post_details_name);
        post_details_des = findViewById(R.id.post_details_des);
        post_details_coll_num = findViewById(R.id.post_details_coll_num);
        post_details_comment_num = findViewById(R.id.post_details_comment_num);
        post_details_coll = findViewById(R.id.post_details_coll);
        post_details_zan_lin = findViewById(R.id.post_details_zan_lin);
        post_details_one_img = findViewById(R.id.post_details_one_img);
        post_details_rey = findViewById(R.id.post_details_rey);
        post_details_edits = findViewById(R.id.post_details_edits);
        post_details_send = findViewById(R.id.post_details_send);
        video_pay = findViewById(R.id.video_pay);
        post_details_tag = findViewById(R.id.post_details_tag);
        text = findViewById(R.id.text);
        yuepaite = findViewById(R.id.yuepaite);
        album_address = findViewById(R.id.album_address);
        yuepai_shengao = findViewById(R.id.yuepai_shengao);
        yuepai_tizhong = findViewById(R.id.yuepai_tizhong);
        album_name = findViewById(R.id.album_name);
        yuepai_zhaobei = findViewById(R.id.yuepai_zhaobei);
        yuepai_xiema = findViewById(R.id.yuepai_xiema);
        item_moment_one_collect_num = findViewById(R.id.item_moment_one_collect_num);
        item_moment_one_comment_num = findViewById(R.id.item_moment_one_comment_num);
        zhuanfashu = findViewById(R.id.zhuanfashu);
        album_share = findViewById(R.id.album_share);

        yuepai_detail_jingpin = findViewById(R.id.yuepai_detail_jingpin);
        details_descs = findViewById(R.id.details_descs);
        // Keeps the keyboard hidden on entry and pans the window rather than resizing it. The
        // evaluat branches of Reponse switch the mode to always-visible when a reply is started.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Status is requested before initDate because it reads only the stored phone. The detail
        // and comment fetches must follow initDate, since they send yuepai_id and u_id.
        check_user_status();
        initDate();
        initDetail();
        initCommentLis();
        post_details_edits.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the loaded detail has is_pinglun "0", the field drops focus at once and the
                // server's is_pinglun_text is shown. Before the detail arrives, focusing is not
                // blocked.
                if (hasFocus) {
                    if (tricksDetail != null) {
                        if (tricksDetail.getIs_pinglun().equals("0")) {
                            post_details_edits.clearFocus();
                            ToastUtil.showShort(YueDetailsActivity.this, tricksDetail.getIs_pinglun_text());
                        }
                    }
                }
            }
        });
        post_details_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: login first (else LoginActivity opens), then the
                // ban flag isopen, then non-empty text. Only when all three pass does
                // UpdateComment post.
                if (isLogin(context)) {
                    if (isopen) {
                        if (post_details_edits.getText().toString().length() > 0) {
                            UpdateComment();
                        } else {
                            ToastUtil.show(YueDetailsActivity.this, "请输入评论内容", Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastUtil.show(YueDetailsActivity.this, "您当前因违规被封禁", Toast.LENGTH_LONG);
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
        post_details_edits.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Applies the same three checks as the send button, but only for IME_ACTION_SEND.
                // Returning false leaves the event to the editor's default handling as well.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if (isLogin(context)) {
                        if (isopen) {
                            if (post_details_edits.getText().toString().length() > 0) {
                                UpdateComment();
                            } else {
                                ToastUtil.show(YueDetailsActivity.this, "请输入评论内容", Toast.LENGTH_LONG);
                            }
                        } else {
                            ToastUtil.show(YueDetailsActivity.this, "您当前因违规被封禁", Toast.LENGTH_LONG);
                        }
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
                return false;
            }
        });


        album_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These three values are stored before the dialog opens, so they are already set
                // whichever share option is picked. Before the detail has come, a tap does nothing.
                if (tricksDetail == null) {
                    return;
                }
                Utils.saveMsg(YueDetailsActivity.this, "WEchatType", "share");
                Utils.saveMsg(YueDetailsActivity.this, "WEchatShare", "yuepai_zhuanfa");
                Utils.saveMsg(YueDetailsActivity.this, "WEchatShareID", tricksDetail.getNews_detail().getYuepai_id());

                // Bottom sheet with two share options and a cancel button. Each share option
                // dismisses the sheet first and then shares from a new thread.
                final Dialog zdialog = new Dialog(context, R.style.dialog);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
                zdialog.setContentView(view);
                TextView cancel = view.findViewById(R.id.cancel);
                LinearLayout share_weixin = view.findViewById(R.id.share_weixin);
                LinearLayout share_pyq = view.findViewById(R.id.share_pyq);

                share_weixin.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        zdialog.dismiss();
                        if (tricksDetail != null) {

                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        if (tricksDetail != null) {
                                            // The two share options differ only in the "0" or "1"
                                            // second argument. The image path gets the stored
                                            // "imgUrl" base prepended, while web_url, title and
                                            // content come straight from zhuanfa_array.
                                            WeiChatShare.share(context, "0", tricksDetail.getZhuanfa_array().getWeb_url(), tricksDetail.getZhuanfa_array().getTitle(), tricksDetail.getZhuanfa_array().getContent(), Utils.getMsg(YueDetailsActivity.this, "imgUrl") + tricksDetail.getZhuanfa_array().getImg());
                                        }
                                    } catch (MalformedURLException e1) {
                                        // A MalformedURLException only prints a trace, so that
                                        // share is skipped with no message to the user.
                                        e1.printStackTrace();
                                    }
                                }
                            }.start();

                        }

                    }

                });

                share_pyq.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        zdialog.dismiss();
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    if (tricksDetail != null) {
                                        WeiChatShare.share(YueDetailsActivity.this, "1", tricksDetail.getZhuanfa_array().getWeb_url(), tricksDetail.getZhuanfa_array().getTitle(), tricksDetail.getZhuanfa_array().getContent(), Utils.getMsg(YueDetailsActivity.this, "imgUrl") + tricksDetail.getZhuanfa_array().getImg());
                                    }
                                } catch (MalformedURLException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        zdialog.dismiss();
                    }
                });
                zdialog.getWindow().setGravity(Gravity.BOTTOM);
                // Full screen width, with height at 24/39 of the width in integer math. For a 1080
                // px screen, 1080 * 24 / 39 = 664 px.
                zdialog.getWindow().setLayout(Utils.getScreenWidth((Activity) context), Utils.getScreenWidth((Activity) context) * 24 / 39);
                zdialog.show();
            }
        });

        yuepaite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_yue "0" shows a text dialog whose button opens tiao_url under the stored
                // "access_url" base. "1" shows a QR image dialog that only closes. Any other value
                // does nothing, as does a tap before the detail has come.
                if (tricksDetail == null) {
                    return;
                }
                if (tricksDetail.getIs_yue().equals("0")) {
                    final Dialog dialog = new Dialog(context, R.style.dialog);
                    View alertView = LayoutInflater.from(context).inflate(R.layout.dialog_new_text, null);
                    dialog.setContentView(alertView);
                    TextView go = alertView.findViewById(R.id.go);
                    TextView text = alertView.findViewById(R.id.text);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text.setText(tricksDetail.getYuepai_type_message());
                    go.setText(tricksDetail.getYuepai_type_queding());

                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent();
                            intent1.setClass(context, ActivityShow.class);
                            intent1.putExtra("URL", Utils.getMsg(context, "access_url") + tricksDetail.getTiao_url());
                            context.startActivity(intent1);
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    // Screen width minus 40 dp, with the height wrapping its content. On a 1080 px
                    // screen at density 3 this gives 1080 - 120 = 960 px.
                    params.width = Utils.getScreenWidth(YueDetailsActivity.this) - Utils.dip2px(YueDetailsActivity.this, 40);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(params);


                    dialog.show();
                } else if (tricksDetail.getIs_yue().equals("1")) {
                    final Dialog dialog = new Dialog(context, R.style.dialog);
                    View alertView = LayoutInflater.from(context).inflate(R.layout.dialog_yuepai_login, null);
                    dialog.setContentView(alertView);
                    TextView go = alertView.findViewById(R.id.go);
                    TextView text = alertView.findViewById(R.id.text);
                    ImageView yuepai_qr_img = alertView.findViewById(R.id.yuepai_qr_img);


                    // The QR path from the detail gets the stored "imgUrl" base prepended before
                    // loading.
                    ImageUtils.initImg(YueDetailsActivity.this, Utils.getMsg(YueDetailsActivity.this, "imgUrl") + tricksDetail.getYuepai_qr_img(), yuepai_qr_img);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text.setText(tricksDetail.getYuepai_type_message());
                    go.setText(tricksDetail.getYuepai_type_queding());

                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    // Narrower than the text dialog: screen width minus 100 dp, which is 1080 -
                    // 300 = 780 px at density 3.
                    params.width = Utils.getScreenWidth(YueDetailsActivity.this) - Utils.dip2px(YueDetailsActivity.this, 100);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(params);


                    dialog.show();
                }

            }
        });
    }


    /**
     * Reads the intent extras, sets context, yuepai_id and u_id, and attaches the comment adapter.
     * Only after this have the later requests and listeners got their values.
     */
    private void initDate() {
        DEFAULT_VID = getIntent().getStringExtra("videoid");
        context = this;
        // A missing "zan" extra gives the text "0". zan_post sends that as type_in "2" if the user
        // taps before the detail reply resets zan_type.
        zan_type = getIntent().getIntExtra("zan", 0) + "";
        bindExit();
        // Fixed size plus disabled nested scrolling, so the comment list does not run its own
        // nested scroll.
        post_details_rey.setHasFixedSize(true);
        post_details_rey.setNestedScrollingEnabled(false);

        yuepai_id = getIntent().getStringExtra("news_id");
        yuepaiDetailCollentAdapter = new YuepaiDetailCollentAdapter(context, commentListBeans);
        post_details_rey.setLayoutManager(new LinearLayoutManager(context));
        post_details_rey.setAdapter(yuepaiDetailCollentAdapter);
        if (isLogin(this)) {
            u_id = getUid(this);
        } else {
            u_id = "0";
        }

        // Logged-in taps send zan_post with the current zan_type; anyone else is sent to
        // LoginActivity.
        post_details_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isLogin(context)) {
                    zan_post();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // Horizontal strip for the detail images. Its adapter is created and set only when a
        // detail reply arrives.
        post_details_img_rey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Each action is tested with its own if, not else-if, so one message can match only the branch
     * whose tag it carries. Every parsing branch catches any exception and only logs it, so a
     * malformed reply leaves the screen as it was.
     */
    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals(TRICKS_COMMENT_DETAIL)) {
            try {
                YuepaiDetailCommentEntity yuepaiDetailCommentEntity = gson.fromJson(msg.getMsg(), YuepaiDetailCommentEntity.class);
                if (yuepaiDetailCommentEntity.getType().equals("success")) {
                    // On success, the views in post_details_zan_lin are cleared and the fetched
                    // comments are added after those already held. A null list instead shows the
                    // text view and hides post_details_zan_lin.
                    post_details_zan_lin.removeAllViews();
                    if (yuepaiDetailCommentEntity.getYuepai_idcomment_list() != null) {
                        if (yuepaiDetailCommentEntity.getYuepai_idcomment_list() != null) {
                            commentListBeans.addAll(yuepaiDetailCommentEntity.getYuepai_idcomment_list());
                        }
                        yuepaiDetailCollentAdapter.notifyDataSetChanged();
                    } else {
                        text.setVisibility(View.VISIBLE);
                        post_details_zan_lin.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Log.d("1", "1");
            }

        }

        if (msg.getAction().equals("xieUpdate")) {
            // This event re-fetches the detail, which also resets zan_type and the counters from
            // the new reply.
            initDetail();
        }
        if (msg.getAction().equals(TRICKS_DETAIL)) {
            try {
                YuepaiDetailsEntity tricksDetailEntity = gson.fromJson(msg.getMsg(), YuepaiDetailsEntity.class);
                // Only status "20000" is taken. Any other status leaves tricksDetail and every
                // view as they were.
                if (tricksDetailEntity.getStatus().equals("20000")) {
                    tricksDetail = tricksDetailEntity;
                    YuepaiDetailsEntity.NewsDetailBean tricksDetailBean = tricksDetailEntity.getNews_detail();
                    Log.d(TRICKS_DETAIL, msg.getMsg());
                    // Builds two URL lists, one from the normal picture paths and one from the big
                    // ones. Each path gets the stored "imgUrl" base prepended, and both lists go
                    // to YuepaiDetailsAdapter.
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < tricksDetailBean.getNews_pic_detail().size(); i++) {
                        imgs.add(Utils.getMsg(context, "imgUrl") + tricksDetailBean.getNews_pic_detail().get(i));

                    }
                    List<String> imgs1 = new ArrayList<>();
                    for (int i = 0; i < tricksDetailBean.getNews_pic_detail_big().size(); i++) {
                        imgs1.add(Utils.getMsg(context, "imgUrl") + tricksDetailBean.getNews_pic_detail_big().get(i));

                    }


                    // Sets the zan button to match the server: is_zan "0" shows the outline icon
                    // and arms the next tap to send type_in 1, and any other value shows the red
                    // icon and arms type_in 2.
                    if (tricksDetailEntity.getIs_zan().equals("0")) {
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention21);
                        zan_type = "1";
                    } else {
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention_red2);
                        zan_type = "2";
                    }
                    // A fresh adapter replaces the previous one on each detail reply, so the strip
                    // always reflects the latest is_read and type texts.
                    yuepaiDetailsAdapter = new YuepaiDetailsAdapter(context, imgs, tricksDetailEntity.getIs_read(), tricksDetailEntity.getType_message(), tricksDetailEntity.getType_queding(), tricksDetailEntity.getTiao_url(),tricksDetailEntity.getType_title(),imgs1);
                    post_details_img_rey.setAdapter(yuepaiDetailsAdapter);

                    // A jingpin of "0" hides the badge. Otherwise, a path containing "http" is
                    // loaded as given, and any other path gets the stored "imgUrl" base prepended.
                    if (tricksDetailBean.getJingpin().equals("0")) {
                        yuepai_detail_jingpin.setVisibility(View.GONE);
                    }else{
                        yuepai_detail_jingpin.setVisibility(View.VISIBLE);
                        if(tricksDetailBean.getJingpin_img()!=null&&tricksDetailBean.getJingpin_img().contains("http")){
                            ImageUtils.initImg(context, tricksDetailBean.getJingpin_img(), yuepai_detail_jingpin);
                            Glide.with(context).load(tricksDetailBean.getJingpin_img()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Scales the badge to a fixed height of 25 dp and keeps its
                                    // aspect ratio. At density 2, a 300x100 bitmap gets height 50
                                    // px and width 300 * 50 / 100 = 150 px.
                                    int width = resource.getWidth();
                                    int hight = resource.getHeight();
                                    int hight1 = Utils.dp2px(context, 25);
                                    int width1 = width * hight1 / hight;
                                    ViewGroup.LayoutParams layoutParams = yuepai_detail_jingpin.getLayoutParams();
                                    layoutParams.height = hight1;
                                    layoutParams.width = width1;
                                    yuepai_detail_jingpin.setImageBitmap(resource);
                                }
                            });
                        }else{
                            Glide.with(context).load(Utils.getMsg(context, "imgUrl")+tricksDetailBean.getJingpin_img()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    int width = resource.getWidth();
                                    int hight = resource.getHeight();
                                    int hight1 = Utils.dp2px(context, 25);
                                    int width1 = width * hight1 / hight;
                                    ViewGroup.LayoutParams layoutParams = yuepai_detail_jingpin.getLayoutParams();
                                    layoutParams.height = hight1;
                                    layoutParams.width = width1;
                                    yuepai_detail_jingpin.setImageBitmap(resource);
                                }
                            });
                        }

                    }

                    // The page title and the name view both show dingbu_title. The four
                    // measurement texts each get a fixed Chinese label in front of the server
                    // value.
                    setHeadName(tricksDetailEntity.getNews_detail().getDingbu_title());
                    post_details_name.setText(tricksDetailBean.getDingbu_title());
                    album_address.setText(tricksDetailBean.getDiqu());
                    album_name.setText(tricksDetailBean.getYuepai_name());
                    yuepai_shengao.setText("身高 " + tricksDetailBean.getShengao());
                    yuepai_tizhong.setText("体重 " + tricksDetailBean.getTizhong());
                    yuepai_zhaobei.setText("罩杯 " + tricksDetailBean.getZhaobei());
                    yuepai_xiema.setText("鞋码 " + tricksDetailBean.getXiema());
                    item_moment_one_collect_num.setText(tricksDetailBean.getZan_count());
                    item_moment_one_comment_num.setText(tricksDetailBean.getMessage_count());
                    zhuanfashu.setText(tricksDetailBean.getLiulanliang());
                    // An empty yuepai_content hides the description view rather than showing a
                    // blank block.
                    if (!tricksDetailBean.getYuepai_content().isEmpty()) {
                        details_descs.setVisibility(View.VISIBLE);
                        details_descs.setText(tricksDetailBean.getYuepai_content());
                    } else {
                        details_descs.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                Log.d("1", "1");
            }

        }

        if (msg.getAction().equals("item_store_evaluat")) {
            try {
                // The event text is split by the separator pattern into the shown name at index 0
                // and the reply id at index 1. With fewer than two parts, reading index 1 throws
                // first, the catch logs it, and nothing changes.
                String[] strings = msg.getMsg().split("\\,a.b,a.");
                huifu_id = strings[1];
                post_details_edits.setHint("回复:" + strings[0]);
                post_details_edits.setFocusable(true);
                post_details_edits.setFocusableInTouchMode(true);
                post_details_edits.requestFocus();
                // Forces the keyboard to show so the user can type the reply straight away.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                Log.d("1", "1");
            }

        }
        if (msg.getAction().equals(COMMENT_POST)) {
            try {

                AddGoodsMessageEntity addGoodsMessageEntity = gson.fromJson(msg.getMsg(), AddGoodsMessageEntity.class);
                // On success, the new comment is built locally from return_arr and put at the top
                // of the list, with no re-fetch of the comment list.
                if (addGoodsMessageEntity.getStatus().equals("20000")) {
                    YuepaiDetailCommentEntity.YuepaiIdcommentListBean tricksCommentListBean = new YuepaiDetailCommentEntity.YuepaiIdcommentListBean();
                    tricksCommentListBean.setNc_id(addGoodsMessageEntity.getReturn_arr().getNc_id());
                    tricksCommentListBean.setYuepai_id(addGoodsMessageEntity.getReturn_arr().getGoods_id());
                    tricksCommentListBean.setHuifu_id(addGoodsMessageEntity.getReturn_arr().getHuifu_nc_id());
                    tricksCommentListBean.setContent(addGoodsMessageEntity.getReturn_arr().getContent());
                    tricksCommentListBean.setAdd_time(addGoodsMessageEntity.getReturn_arr().getAdd_time());
                    tricksCommentListBean.setNick_id(addGoodsMessageEntity.getReturn_arr().getNick_id());
                    tricksCommentListBean.setNick_name(addGoodsMessageEntity.getReturn_arr().getNick_name());
                    tricksCommentListBean.setNick_img(addGoodsMessageEntity.getReturn_arr().getNick_img());
                    tricksCommentListBean.setHuifu_name(addGoodsMessageEntity.getReturn_arr().getHuifu_name());
                    tricksCommentListBean.setYuan_content(addGoodsMessageEntity.getReturn_arr().getYuan_content());
                    commentListBeans.add(0, tricksCommentListBean);
                    yuepaiDetailCollentAdapter.notifyDataSetChanged();
                    ToastUtil.show(YueDetailsActivity.this, addGoodsMessageEntity.getToast(), Toast.LENGTH_LONG);
                    post_details_edits.setText("");
                    // Restores the default hint and hides the keyboard, so the screen returns to
                    // its normal state after a send.
                    post_details_edits.setHint("献上你的一条评论吧");
                    post_details_edits.setFocusable(true);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                    // Resetting the reply ids to "0" makes the next send a top-level comment
                    // instead of a reply.
                    huifu_id = "0";
                    huifu_nc_id = "0";


                }
            } catch (Exception e) {
                Log.d("1", "1");
            }

        }

        if (msg.getAction().equals(ZAN_TYPE)) {
            try {
                ZanEntity zanEntity = gson.fromJson(msg.getMsg(), ZanEntity.class);
                if (zanEntity.getStatus().equals("20000")) {
                    // A successful reply flips the icon and zan_type, then re-fetches the detail.
                    // When that reply arrives, zan_type is set again from is_zan, so the server
                    // state has the final say.
                    if (zan_type.equals("1")) {
                        ToastUtil.showLong(YueDetailsActivity.this, "点赞成功");
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention_red2);
                        zan_type = "2";
                        initDetail();

                    } else {
                        ToastUtil.showLong(YueDetailsActivity.this, "取消点赞成功");
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention21);
                        zan_type = "1";
                        initDetail();

                    }
                }
            } catch (Exception e) {
                Log.d("1", "1");
            }

        }

        if (msg.getAction().equals("check_user_status")) {
            try {
                CheckUserStatusEntity checkUserStatusEntity = gson.fromJson(msg.getMsg(), CheckUserStatusEntity.class);
                // Only an is_open of exactly "1" allows sending. A parse failure is swallowed and
                // leaves isopen unchanged.
                if (checkUserStatusEntity.getIs_open().equals("1")) {
                    isopen = true;
                } else {
                    isopen = false;
                }

            } catch (Exception e) {
            }
        }

        if (msg.getAction().equals("item_yupai_evaluat")) {
            try {
                // This event carries three parts: the shown name at index 0, huifu_nc_id at index
                // 1 and huifu_id at index 2. Index 2 is read first, so a message with fewer than
                // three parts changes neither id.
                String[] strings = msg.getMsg().split("\\,a.b,a.");
                huifu_id = strings[2];
                huifu_nc_id = strings[1];
                post_details_edits.setHint("回复:" + strings[0]);
                post_details_edits.setFocusable(true);
                post_details_edits.setFocusableInTouchMode(true);
                post_details_edits.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                Log.d("1", "1");
            }

        }

        // Shows the same centred text dialog as the yuepaite "0" case, but fills it from the
        // type_message and type_queding fields instead of the yuepai_type ones.
        if (msg.getAction().equals("home_photo_tanchuang")) {

            final Dialog dialog = new Dialog(YueDetailsActivity.this, R.style.dialog);
            View alertView = LayoutInflater.from(YueDetailsActivity.this).inflate(R.layout.dialog_new_text, null);
            dialog.setContentView(alertView);
            TextView go = alertView.findViewById(R.id.go);
            TextView text = alertView.findViewById(R.id.text);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            text.setText(tricksDetail.getType_message());
            go.setText(tricksDetail.getType_queding());

            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent();
                    intent1.setClass(YueDetailsActivity.this, ActivityShow.class);
                    intent1.putExtra("URL", Utils.getMsg(YueDetailsActivity.this, "access_url") + tricksDetail.getTiao_url());
                    startActivity(intent1);
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = Utils.getScreenWidth(YueDetailsActivity.this) - Utils.dip2px(YueDetailsActivity.this, 40);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);


            dialog.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who logged in from this screen sends as themselves from now on.
        if (isLogin(this)) {
            u_id = getUid(this);
        }
    }

    /**
     * 视拍详情
     */
    private void initDetail() {
        // The same five values go both into the posted params and into the pairs used for "sign".
        // That signature is MD5.MD5Encode over MD5.stringSort's result with the sign key appended.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("yuepai_id", yuepai_id);
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(this));
        String singstr = MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "YOUR_APP_ID"},
                {"user_uniq", getUserUniq(this)},
                {"user_id", u_id},
                {"yuepai_id", yuepai_id},
        }) + "YOUR_SIGN_KEY", "");
        params.put("sign", singstr);
        // The reply comes back to Reponse under TRICKS_DETAIL.
        utilsModel.doPost(AppApplication.url + "publish/yuepai_detail", params, TRICKS_DETAIL, null, this);
    }

    /**
     * 点赞
     */
    private void zan_post() {

        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("yuepai_id", yuepai_id);
        // Any zan_type other than "1", such as the "0" from the intent extra, is sent as type_in
        // "2".
        if (zan_type.equals("1")) {
            zan_type = "1";

        } else {
            zan_type = "2";

        }
        // type_in must match the value placed in the signed pairs below, so both read zan_type
        // after this step.
        params.put("type_in", zan_type);
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(this));
        String singstr = MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "YOUR_APP_ID"},
                {"user_uniq", getUserUniq(this)},
                {"user_id", u_id},
                {"type_in", zan_type},
                {"yuepai_id", yuepai_id}
        }) + "YOUR_SIGN_KEY", "");
        params.put("sign", singstr);
        utilsModel.doPost(AppApplication.url + "publish/yuepai_zan", params, ZAN_TYPE, null, this);
    }

    /**
     * 评论列表
     */
    private void initCommentLis() {
        // Requests the comment page for this record. Its reply under TRICKS_COMMENT_DETAIL is
        // appended to commentListBeans.
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("yuepai_id", yuepai_id);
        params.put("page", page + "");
        String singstr = MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"page", page + ""},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"user_id", u_id},
                {"yuepai_id", yuepai_id},
        }) + "YOUR_SIGN_KEY", "");
        params.put("sign", singstr);
        utilsModel.doPost(AppApplication.url + "publish/yuepai_detail_comment_list", params, TRICKS_COMMENT_DETAIL, null, this);
    }

    /**
     * 发表评论
     */
    private void UpdateComment() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", u_id);
        params.put("yuepai_id", yuepai_id);
        params.put("huifu_id", huifu_id);
        params.put("huifu_nc_id", huifu_nc_id);
        params.put("user_uniq", getUserUniq(this));
        // The posted content is the raw text, while the signed pair uses its UTF-8 URL-encoded
        // form. For example, a space is signed as "+" but posted as a space.
        params.put("content", post_details_edits.getText().toString());
        // Stays empty only if the encoding throws. UTF-8 is a charset every Java platform must
        // support, so the array is always replaced.
        String[][] signParams = new String[0][];
        try {
            signParams = new String[][]{
                    {"timestamp", VerifyUtil.SystemDatas()},
                    {"huifu_nc_id", huifu_nc_id},
                    {"user_uniq", getUserUniq(this)},
                    {"appid", "YOUR_APP_ID"},
                    {"user_id", u_id},
                    {"yuepai_id", yuepai_id},
                    {"huifu_id", huifu_id},
                    {"content", URLEncoder.encode(post_details_edits.getText().toString(), "UTF-8")}

            };
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Signs with the same scheme as the other requests, using the reply ids current at send
        // time.
        String singstr = MD5.MD5Encode(MD5.stringSort(signParams) + "YOUR_SIGN_KEY", "");

        params.put("sign", singstr);
        utilsModel.doPost(AppApplication.url + "publish/yuepai_comment_post", params, COMMENT_POST, null, this);
    }


    /**
     * Asks for the account state using the stored "phone" value. The reply sets isopen in Reponse,
     * which gates both send paths.
     */
    private void check_user_status() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(this, "phone"));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String singstr = MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "YOUR_APP_ID"},
                {"phone_number", Utils.getMsg(this, "phone")}

        }) + "YOUR_SIGN_KEY", "");
        params.put("sign", singstr);
        utilsModel.doPost(AppApplication.url + "my_home/check_user_status", params, "check_user_status", null, this);
    }

}
