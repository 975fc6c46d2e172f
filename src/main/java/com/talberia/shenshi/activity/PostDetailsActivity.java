/*
 * Shows one post's detail screen: the post's text, counts, images or video cover, its paged
 * comments, a like toggle, a comment box and a share dialog. Each request is a signed POST tagged
 * with an action name, and its reply arrives in Reponse, which dispatches on that name and updates
 * the views. The methods share state through fields: news_id and u_id identify the post and
 * sender, page drives comment paging, zan_type holds the next like action, and
 * huifu_id/huifu_nc_id pick the comment being replied to. initView must run initDate before
 * initDetail and initCommentLis, because initDate fills context, news_id and u_id.
 */
package com.talberia.shenshi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.R;
import com.talberia.shenshi.Bean.AddGoodsMessageEntity;
import com.talberia.shenshi.Bean.CheckUserStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.InzhuanfaEntityy;
import com.talberia.shenshi.Bean.TricksCommentDetail;
import com.talberia.shenshi.Bean.TricksDetailEntity;
import com.talberia.shenshi.Bean.ZanEntity;
import com.talberia.shenshi.adapter.PostDetailAdapter;
import com.talberia.shenshi.adapter.PostDetailCollentAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.utils.WeiChatShare;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailsActivity extends BaseActivity {

    /**
     * Action tags passed to doPost and matched in Reponse to tell the detail reply from the
     * comment-list reply.
     */
    private String TRICKS_DETAIL = "tricks_detail";
    private String TRICKS_COMMENT_DETAIL = "tricks_comment_detail";

    private ImageView post_details_img;
    private RecyclerView post_details_img_rey;
    private TextView post_details_name;
    private TextView post_details_des;
    private TextView post_details_coll_num;
    private TextView post_details_comment_num;
    private ImageView post_details_coll;
    private RecyclerView post_details_rey;
    private EditText post_details_edits;
    private TextView post_details_send;
    private ImageView video_pay;
    private Context context;
    /**
     * The list instance is handed to PostDetailCollentAdapter, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<TricksCommentDetail.NewsCommentListBean> commentListBeans = new ArrayList<>();
    private PostDetailAdapter adapter;
    /**
     * Both hold "0" when the next comment is top-level; a tapped comment sets them and a
     * successful post resets them to "0".
     */
    private String huifu_id = "0";
    private String huifu_nc_id = "0";
    private String COMMENT_POST = "comment_post";
    /**
     * Only a prefix at declaration; initDate puts the opener's "name" extra in front of it before
     * any like is sent.
     */
    private String ZAN_TYPE = "tricks_zanssss";
    /**
     * Holds "1" when the next tap should like and "2" when it should take the like back; it is
     * also sent as type_in.
     */
    private String zan_type = "";
    /**
     * Set from the check_user_status reply; while false, sending a comment only shows the banned
     * toast. It stays true if that reply fails to parse.
     */
    private boolean isopen = true;
    private PostDetailCollentAdapter postDetailCollentAdapter;
    private String news_id;
    private String DEFAULT_VID = "";
    /**
     * Copied from the detail reply; "0" makes a tap on a comment open the notice dialog instead of
     * starting a reply.
     */
    private String is_pinglun = "0";
    private TextView text;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private TricksDetailEntity tricksDetailEntity;
    private LinearLayout post_details_zan_lin;
    private ImageView one_img; //单独的一张图片
    /**
     * Comment page to request; starts at 1 and only load-more increases it.
     */
    private int page = 1;
    private  ImageView play;
    private RelativeLayout item_portrait_img_rel;
    private ImageView item1_home_share;
    /**
     * Row index from the opener, passed through to the like request.
     */
    private int position;
    /**
     * Dialog text, button label and link path taken from the detail reply and used by dialog().
     */
    private String type_message;
    private String type_queding;
    private String tiao_url;
    private TextView post_details_share_num;
    /**
     * "0" when nobody is logged in, otherwise the logged-in user's id; every request sends and
     * signs it.
     */
    private String u_id;
    @Override
    public int getLayout() {
        return R.layout.act_post_details;
    }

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
        one_img = findViewById(R.id.post_details_one_img);
        post_details_rey = findViewById(R.id.post_details_rey);
        post_details_edits = findViewById(R.id.post_details_edits);
        post_details_send = findViewById(R.id.post_details_send);
        video_pay = findViewById(R.id.video_pay);
        text = findViewById(R.id.text);
        mSwipeRefreshLayout = findViewById(R.id.home_swipeLayout);
        item1_home_share = findViewById(R.id.item1_home_share);
        post_details_share_num = findViewById(R.id.post_details_share_num);
        item_portrait_img_rel = findViewById(R.id.item_portrait_img_rel);
        play = findViewById(R.id.play);
        // Keeps the keyboard hidden when the screen opens and pans the window rather than resizing
        // it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The status request needs no post fields, so it can go first; the detail and comment
        // requests need news_id and u_id from initDate.
        check_user_status();
        initDate();
        initDetail();
        initCommentLis();
        post_details_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: login, then ban state, then non-empty text. Example: a
                // logged-out user with text typed is sent to LoginActivity and nothing is posted.
                if (isLogin(context)) {
                    if (isopen) {
                        if (post_details_edits.getText().toString().length() > 0) {
                            UpdateComment();
                        } else {
                            ToastUtil.show(PostDetailsActivity.this, "请输入评论内容", Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastUtil.show(PostDetailsActivity.this, "您当前因违规被封禁", Toast.LENGTH_LONG);

                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        // Same checks as the send button, run only for the keyboard's send action; returning false
        // leaves the event unconsumed.
        post_details_edits.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    if (isLogin(context)) {
                        if (isopen) {
                            if (post_details_edits.getText().toString().length() > 0) {
                                UpdateComment();
                            } else {
                                ToastUtil.show(PostDetailsActivity.this, "请输入评论内容", Toast.LENGTH_LONG);
                            }
                        } else {
                            ToastUtil.show(PostDetailsActivity.this, "您当前因违规被封禁", Toast.LENGTH_LONG);

                        }
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
                return false;
            }
        });
        item1_home_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is read here from the stored "isLogin" string, not through
                // isLogin(context).
                if (Utils.getMsg(context, "isLogin").equals("true")) {
                    // Stores the share kind and post id in preferences before the dialog opens, so
                    // code that reads these keys after the share knows which post was shared.
                    Utils.saveMsg(PostDetailsActivity.this, "WEchatType", "share");
                    Utils.saveMsg(PostDetailsActivity.this, "WEchatShare", "tricks_zhuanfa");
                    Utils.saveMsg(PostDetailsActivity.this, "WEchatShareID", news_id);
                    final Dialog zdialog = new Dialog(context, R.style.dialog);
                    View inflate = LayoutInflater.from(context).inflate(
                            R.layout.dialog_share, null);
                    zdialog.setContentView(inflate);
                    TextView cancel = inflate.findViewById(R.id.cancel);
                    LinearLayout sh_weixin = inflate.findViewById(R.id.share_weixin);
                    LinearLayout sh_pyq = inflate.findViewById(R.id.share_pyq);
                    sh_weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zdialog.dismiss();
                            // Nothing is shared until the detail reply has filled
                            // tricksDetailEntity. The cover URL is the stored "imgUrl" prefix
                            // joined with the post's image path.
                            if (tricksDetailEntity != null) {
                                // The share call runs on a new thread so it does not block the UI
                                // thread; a MalformedURLException is only printed.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            WeiChatShare.share(context, "0", tricksDetailEntity.getZhuanfa_array().getWeb_url(), tricksDetailEntity.getZhuanfa_array().getTitle(), tricksDetailEntity.getZhuanfa_array().getContent(), Utils.getMsg(PostDetailsActivity.this, "imgUrl") + tricksDetailEntity.getZhuanfa_array().getImg());
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            }
                        }
                    });
                    sh_pyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zdialog.dismiss();
                            if (tricksDetailEntity != null) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Same as the other share button, except it passes "1"
                                            // instead of "0" as the second argument.
                                            WeiChatShare.share(PostDetailsActivity.this, "1", tricksDetailEntity.getZhuanfa_array().getWeb_url(), tricksDetailEntity.getZhuanfa_array().getTitle(), tricksDetailEntity.getZhuanfa_array().getContent(), Utils.getMsg(PostDetailsActivity.this, "imgUrl") + tricksDetailEntity.getZhuanfa_array().getImg());
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                            }

                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zdialog.dismiss();
                        }
                    });
                    zdialog.getWindow().setGravity(Gravity.BOTTOM);
                    // Full screen width, with height 24/39 of the width; on a 1080 px screen that
                    // is 1080*24/39 = 664 px after integer division.
                    zdialog.getWindow().setLayout(Utils.getScreenWidth((Activity) context), Utils.getScreenWidth((Activity) context) * 24 / 39);
                    zdialog.show();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        // When comments are closed ("0" in the detail), focus is dropped at once and the server's
        // notice text is shown, so the box cannot be typed into. Before the detail arrives, focus
        // is allowed.
        post_details_edits.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (tricksDetailEntity != null)
                        if (tricksDetailEntity.getNews_detail().getIs_pinglun().equals("0")) {
                            post_details_edits.clearFocus();
                            ToastUtil.showShort(PostDetailsActivity.this, tricksDetailEntity.getNews_detail().getIs_pinglun_text());
                        }
                }
            }
        });
    }

    private void initDate() {
        DEFAULT_VID = getIntent().getStringExtra("videoid");
        // Defaults to 0 when the opener passed no position.
        position = getIntent().getIntExtra("position", 0);
        context = this;
        // The like's reply names the list the post was opened from, so only that list's row
        // changes.
        ZAN_TYPE = getIntent().getStringExtra("name") + ZAN_TYPE;
        // The int extra becomes a string; 0 means not yet liked, so the next tap sends "1". Any
        // other value, for example 1, shows the red icon and makes the next tap send "2".
        zan_type = getIntent().getIntExtra("zan", 0) + "";
        if (zan_type.equals("0")) {
            post_details_coll.setBackgroundResource(R.mipmap.me_attention21);
            zan_type = "1";
        } else {
            post_details_coll.setBackgroundResource(R.mipmap.me_attention_red2);
            zan_type = "2";
        }

        bindExit();
        post_details_rey.setHasFixedSize(true);
        // The list scrolls with the surrounding refresh layout instead of on its own.
        post_details_rey.setNestedScrollingEnabled(false);
        news_id = getIntent().getStringExtra("news_id");
        postDetailCollentAdapter = new PostDetailCollentAdapter(context, commentListBeans);
        post_details_rey.setLayoutManager(new LinearLayoutManager(context));
        post_details_rey.setAdapter(postDetailCollentAdapter);
        // Logged-out users are sent as "0" so requests still carry a user_id.
        if (isLogin(this)) {
            u_id = getUid(this);
        } else {
            u_id = "0";
        }
        // Liking needs a login; otherwise the tap only opens LoginActivity.
        post_details_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(context)) {
                    zan_post();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        // Pull-to-refresh sends no request; it turns load-more back on and closes the refresh
        // animation.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                mSwipeRefreshLayout.setEnableLoadmore(true);
                mSwipeRefreshLayout.finishRefresh();
            }
        });
        mSwipeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so the reply for page 2 is appended to
                // page 1's rows. The load-more spinner closes right away, without waiting for the
                // reply.
                page++;
                initCommentLis();
                mSwipeRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who logged in from this screen sends as themselves from now on.
        if (isLogin(this)) {
            u_id = getUid(this);
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Every branch below catches its own exceptions, so a malformed reply leaves the screen as
        // it was.
        if (msg.getAction().equals(TRICKS_COMMENT_DETAIL)) {
            try {
                TricksCommentDetail tricksCommentDetail = gson.fromJson(msg.getMsg(), TricksCommentDetail.class);
                if (tricksCommentDetail.getType().equals("success")) {
                    // Runs on every successful page, including later ones.
                    post_details_zan_lin.removeAllViews();
                    if (tricksCommentDetail.getNews_comment_list() != null) {
                        if (tricksCommentDetail.getNews_comment_list() != null) {
                            // A later page is added below the ones already shown.
                            if (page == 1) {
                                commentListBeans.clear();
                            }
                            commentListBeans.addAll(tricksCommentDetail.getNews_comment_list());
                        }
                        postDetailCollentAdapter.notifyDataSetChanged();
                    } else {
                        // A missing list shows the empty text and hides the row, even when a later
                        // page comes back empty.
                        text.setVisibility(View.VISIBLE);
                        post_details_zan_lin.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                Log.d("s", "s");
            }
        }
        if(msg.getAction().equals(TRICKS_DETAIL)){
            try {
               final  TricksDetailEntity tricksDetailEntity = gson.fromJson(msg.getMsg(), TricksDetailEntity.class);
               // "20000" is the status this code treats as success; any other status changes
               // nothing.
               if(tricksDetailEntity.getStatus().equals("20000")){
                   TricksDetailEntity.NewsDetailBean news_detail = tricksDetailEntity.getNews_detail();
                   // Kept in fields because the reply handler and dialog() read them later, after
                   // this local entity is gone.
                   is_pinglun = tricksDetailEntity.getNews_detail().getIs_pinglun();
                   type_message = tricksDetailEntity.getNews_detail().getType_message();
                   type_queding = tricksDetailEntity.getNews_detail().getType_queding();
                   tiao_url = tricksDetailEntity.getNews_detail().getTiao_url();
                   // Stored in the field so the share buttons and the comment box focus check can
                   // use the loaded detail.
                   this.tricksDetailEntity=tricksDetailEntity;
                   post_details_des.setText(news_detail.getNews_title());
                   setHeadName(news_detail.getDingbu_title());
                   post_details_coll_num.setText(news_detail.getZan_count());
                   post_details_comment_num.setText(news_detail.getMessage_count());
                   post_details_share_num.setText(news_detail.getLiulanliang());
                   // The next tap likes or takes back as the server's state, not the opener's,
                   // says.
                   if (news_detail.getIs_zan().equals("0")) {
                       post_details_coll.setBackgroundResource(R.mipmap.me_attention21);
                       zan_type = "1";
                   } else {
                       post_details_coll.setBackgroundResource(R.mipmap.me_attention_red2);
                       zan_type = "2";
                   }
                   // News type "1" is laid out as pictures; any other value is treated as a video
                   // post.
                   if(news_detail.getNews_type().equals("1")){ //图片
                       play.setVisibility(View.GONE);
                       post_details_img_rey.setVisibility(View.VISIBLE);
                       final RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(
                               RelativeLayout.LayoutParams.WRAP_CONTENT,
                               RelativeLayout.LayoutParams.WRAP_CONTENT);
                       // Right margin is a third of the space left after 200 px; on a 1080 px
                       // screen it is (1080-200)/3 = 293 px.
                       marginParams.setMargins(0, 0, (Utils.getScreenWidth(this) - 200) / 3, 0);
                       post_details_img_rey.setLayoutParams(marginParams);
                       final List<String> result = new ArrayList<>();
                       // Copied into a new list so the adapters and the click handler hold their
                       // own references.
                       for (int i = 0; i < news_detail.getNews_pic_detail().size(); i++) {
                           result.add(news_detail.getNews_pic_detail().get(i));
                       }
                       // Grid shape depends on the count: 0 hides both image views, 1 uses the
                       // sized single image, 2 and 4 use a two-column grid with the right margin,
                       // and 3 or 5 and more use a three-column grid with no margin. Example: 4
                       // pictures give a 2x2 grid.
                       switch (result.size()) {
                           case 0:
                               one_img.setVisibility(View.GONE);
                               post_details_img_rey.setVisibility(View.GONE);
                               video_pay. setVisibility( View.VISIBLE);
                               break;
                           case 1:
                               post_details_img_rey.setVisibility(View.GONE);
                               one_img.setVisibility(View.VISIBLE);
                               // The single image is loaded with the getAlimg prefix, while the
                               // full-screen viewer below builds its URL from the "imgUrl"
                               // preference.
                               Glide.with(context).load( getAlimg(this)+result.get(0)).asBitmap().placeholder(R.mipmap.img_errorw)
                                       .dontAnimate().into(new SimpleTarget<Bitmap>() {
                                   @Override
                                   public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                       int imgWidth = resource.getWidth();
                                       int imgHeight = resource.getHeight();
                                       // Width is two thirds of the screen less 40 dp, plus 5 dp;
                                       // on a 1080 px screen where 40 dp is 120 px and 5 dp is 15
                                       // px, that is (1080-120)*2/3+15 = 655 px.
                                       int medLayoutWidth = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 40)) * 2 / 3 + DisplayUtil.dp2px(context, 5);
                                       RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) one_img.getLayoutParams();//获取布局参数


                                       linearParams.width = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 40)) * 2 / 3 + DisplayUtil.dp2px(context, 5);//动态设置宽度
                                       // Height keeps the bitmap's aspect ratio: an 800x600 image
                                       // at 655 px wide gets 655*600/800 = 491 px after integer
                                       // division.
                                       linearParams.height = medLayoutWidth * imgHeight / imgWidth;
                                       one_img.setLayoutParams(linearParams);
                                       one_img.setImageBitmap(resource);
                                   }
                               });
                               one_img.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Intent intent = new Intent();
                                       intent.setClass(context, PhotoBrowse.class);
                                       List<String> list = new ArrayList<>();
                                       list.add(Utils.getMsg(context,"imgUrl")+ result.get(0));
                                       // The viewer receives the one URL as a JSON array and opens
                                       // at index "0".
                                       intent.putExtra("SHOW_PIC", new Gson().toJson(list));
                                       intent.putExtra("LOCATION", "0");
                                       intent.putExtra("name", "moment");
                                       context.startActivity(intent);
                                   }
                               });
                               break;
                           case 2:
                               post_details_img_rey.setVisibility(View.VISIBLE);
                               one_img.setVisibility(View.GONE);
                               adapter = new PostDetailAdapter(context, result);
                               post_details_img_rey.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                               post_details_img_rey.setAdapter(adapter);
                               post_details_img_rey.setLayoutParams(marginParams);

                               break;
                           case 3:
                               post_details_img_rey.setVisibility(View.VISIBLE);
                               one_img.setVisibility(View.GONE);
                               adapter = new PostDetailAdapter(context, result);
                               post_details_img_rey.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                               post_details_img_rey.setAdapter(adapter);
                               final RelativeLayout.LayoutParams threeImageParams = new RelativeLayout.LayoutParams(
                                       RelativeLayout.LayoutParams.WRAP_CONTENT,
                                       RelativeLayout.LayoutParams.WRAP_CONTENT);
                               threeImageParams.setMargins(0, 0, 0, 0);
                               post_details_img_rey.setLayoutParams(threeImageParams);
                               break;
                           case 4:
                               post_details_img_rey.setVisibility(View.VISIBLE);
                               one_img.setVisibility(View.GONE);
                               adapter = new PostDetailAdapter(context, result);
                               post_details_img_rey.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                               post_details_img_rey.setAdapter(adapter);
                               post_details_img_rey.setLayoutParams(marginParams);

                               break;
                           default:
                               post_details_img_rey.setVisibility(View.VISIBLE);
                               one_img.setVisibility(View.GONE);
                               adapter = new PostDetailAdapter(context, result);
                               post_details_img_rey.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                               post_details_img_rey.setAdapter(adapter);
                               final RelativeLayout.LayoutParams gridImageParams = new RelativeLayout.LayoutParams(
                                       RelativeLayout.LayoutParams.WRAP_CONTENT,
                                       RelativeLayout.LayoutParams.WRAP_CONTENT);
                               gridImageParams.setMargins(0, 0, 0, 0);
                               post_details_img_rey.setLayoutParams(gridImageParams);
                               break;
                       }
                   }else{        //视频
                       post_details_img_rey.setVisibility(View.GONE);
                       one_img.setVisibility(View.VISIBLE);
                       play.setVisibility(View.VISIBLE);
                       // The video cover is sized like the single picture, but with 36 dp taken
                       // off instead of 40 dp. The wrapper is set to the same width so the play
                       // icon lines up with the cover.
                       Glide.with(context).load(Utils.getMsg(context, "imgUrl")+tricksDetailEntity.getNews_detail().getVideo_cover()).asBitmap().placeholder(R.mipmap.img_errorw)
                               .dontAnimate().into(new SimpleTarget<Bitmap>() {
                           @Override
                           public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                               int imgWidth = resource.getWidth();
                               int imgHeight = resource.getHeight();
                               int medLayoutWidth = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 36)) * 2 / 3 + DisplayUtil.dp2px(context, 5);
                               Utils.setRelViewWidth(item_portrait_img_rel,(Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 36)) * 2 / 3 + DisplayUtil.dp2px(context, 5));

                               RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) one_img.getLayoutParams();//获取布局参数
                               linearParams.width = (Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context, 36)) * 2 / 3 + DisplayUtil.dp2px(context, 5);//动态设置宽度
                               linearParams.height = medLayoutWidth * imgHeight / imgWidth;
                               one_img.setLayoutParams(linearParams);
                               one_img.setImageBitmap(resource);
                           }
                       });
                        one_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the cover opens the video screen with the post's video
                                // URL and title.
                                Intent intent = new Intent(PostDetailsActivity.this,VideoDetailsAcitivity.class);
                                intent.putExtra("url",tricksDetailEntity.getNews_detail().getVideo_url());
                                intent.putExtra("name",tricksDetailEntity.getNews_detail().getNews_title());
                                startActivity(intent);
                            }
                        });
                   }
               }
            }catch (Exception e){

            }
        }
        // Sent when a comment row is tapped. With comments closed it clears and hides the input
        // and shows the notice dialog; otherwise it turns the box into a reply to that comment.
        if (msg.getAction().equals("item_store_evaluat")) {
            try {
                if (is_pinglun.equals("0")) {
                    post_details_edits.setText("");
                    post_details_edits.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    dialog();
                } else {
                    // The message holds three parts split on ",a.b,a.": part 0 goes into the hint,
                    // part 1 becomes huifu_nc_id and part 2 becomes huifu_id. Fewer parts throw,
                    // and the catch leaves the box unchanged.
                    String[] s = msg.getMsg().split(",a.b,a.");
                    post_details_edits.setHint("回复:" + s[0]);
                    huifu_id = s[2];
                    huifu_nc_id = s[1];
                    post_details_edits.setFocusable(true);
                    post_details_edits.setFocusableInTouchMode(true);
                    post_details_edits.requestFocus();
                    // Forces the keyboard open so the user can type the reply right away.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }catch (Exception e){

            }
        }
        if (msg.getAction().equals(COMMENT_POST)) {
            try {
                AddGoodsMessageEntity addGoodsMessageEntity = gson.fromJson(msg.getMsg(), AddGoodsMessageEntity.class);
                // The new comment is built from the reply's return_arr and inserted at the top, so
                // the list updates without another fetch.
                if (addGoodsMessageEntity.getStatus().equals("20000")) {
                    TricksCommentDetail.NewsCommentListBean tricksCommentsListDetailBean = new TricksCommentDetail.NewsCommentListBean();
                    tricksCommentsListDetailBean.setNc_id(addGoodsMessageEntity.getReturn_arr().getNc_id());
                    tricksCommentsListDetailBean.setNews_id(addGoodsMessageEntity.getReturn_arr().getGoods_id());
                    tricksCommentsListDetailBean.setHuifu_id(addGoodsMessageEntity.getReturn_arr().getHuifu_nc_id());
                    tricksCommentsListDetailBean.setContent(addGoodsMessageEntity.getReturn_arr().getContent());
                    tricksCommentsListDetailBean.setAdd_time(addGoodsMessageEntity.getReturn_arr().getAdd_time());
                    tricksCommentsListDetailBean.setNick_id(addGoodsMessageEntity.getReturn_arr().getNick_id());
                    tricksCommentsListDetailBean.setNick_name(addGoodsMessageEntity.getReturn_arr().getNick_name());
                    tricksCommentsListDetailBean.setNick_img(addGoodsMessageEntity.getReturn_arr().getNick_img());
                    tricksCommentsListDetailBean.setHuifu_name(addGoodsMessageEntity.getReturn_arr().getHuifu_name());
                    tricksCommentsListDetailBean.setYuan_content(addGoodsMessageEntity.getReturn_arr().getYuan_content());
                    commentListBeans.add(0, tricksCommentsListDetailBean);
                    postDetailCollentAdapter.notifyDataSetChanged();
                    ToastUtil.show(this, addGoodsMessageEntity.getToast(), Toast.LENGTH_LONG);
                    post_details_edits.setText("");
                    post_details_edits.setHint("献上你的一条评论吧");
                    post_details_edits.setFocusable(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                    // Back to a top-level comment, so the next send is not a reply.
                    huifu_id = "0";
                    huifu_nc_id = "0";
                    ToastUtil.show(this, addGoodsMessageEntity.getToast(), Toast.LENGTH_LONG);
                }
            }catch (Exception e){
                Log.d("1","1");
            }
        }
        // On success, flips the icon and zan_type, then fetches the detail again to refresh the
        // like count; that fetch also resets zan_type from the server's is_zan.
        if (msg.getAction().equals(ZAN_TYPE)) {
            try {
                ZanEntity zanEntity = gson.fromJson(msg.getMsg(), ZanEntity.class);
                if (zanEntity.getStatus().equals("20000")) {
                    if (zan_type.equals("1")) {
                        ToastUtil.showLong(this, "点赞成功");
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention_red2);
                        zan_type = "2";
                        initDetail();
                    } else {
                        ToastUtil.showLong(this, "取消点赞成功");
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention21);
                        zan_type = "1";
                        initDetail();
                    }
                }
            }catch (Exception e){
            }
        }
        if (msg.getAction().equals("check_user_status")) {
            try {
                CheckUserStatusEntity checkUserStatusEntity = gson.fromJson(msg.getMsg(), CheckUserStatusEntity.class);
                // Only "1" allows commenting; any other value bans it until the next status reply.
                if (checkUserStatusEntity.getIs_open().equals("1")) {
                    isopen = true;
                } else {
                    isopen = false;
                }
            }catch (Exception e){

            }
        }
        if(msg.getAction().equals("in_zhuanfa")){
            try {
                InzhuanfaEntityy inzhuanfaEntityy = gson.fromJson(msg.getMsg(),InzhuanfaEntityy.class);
                // "20000" and "20001" each show a centred toast; any other status shows nothing,
                // and a parse error shows the failure toast.
                if(inzhuanfaEntityy.getStatus().equals("20000")){
                    Toast toast=Toast.makeText(this,"转发成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else if(inzhuanfaEntityy.getStatus().equals("20001")){
                    Toast toast=Toast.makeText(this,"转发失败，请重试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }catch (Exception e){
                    Toast toast=Toast.makeText(this,"转发失败，请重试", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
            }
        }
        }
    /**
     * Notice shown when comments are closed, using the message and button label from the detail
     * reply.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(
                R.layout.dialog_get_order, null);
        dialog.setContentView(inflate);
        TextView text = inflate.findViewById(R.id.text);
        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView sure = inflate.findViewById(R.id.sure);
        text.setText(type_message);
        sure.setText(type_queding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostDetailsActivity.this, ActivityShow.class);
                // The confirm button opens a web page at the stored "access_url" preference joined
                // by "/" to tiao_url from the detail.
                intent.putExtra("URL", Utils.getMsg(PostDetailsActivity.this, "access_url") + "/"+tiao_url );
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // Full width, with height 210/350 of the width; on a 1080 px screen that is 648 px.
        dialog.getWindow().setLayout(Utils.getScreenWidth(this), Utils.getScreenWidth(this) * 210 / 350);
        dialog.show();
    }

    /**
     * 获取帖子详情
     */
    private void initDetail() {
        // Each request follows the same pattern: the posted fields are also passed as name/value
        // pairs to MD5.stringSort, a fixed suffix is appended, and the result is hashed into
        // "sign".
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("news_id", news_id);
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("sign", MD5.MD5Encode(MD5.stringSort(
                new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"},
                        {"user_uniq", getUserUniq(this)}, {"user_id", u_id},{"news_id",news_id}}) + "YOUR_APP_SECRET", ""));
        // Reply comes back to Reponse under TRICKS_DETAIL.
        model.doPost(AppApplication.url + "publish/tricks_detail", params, TRICKS_DETAIL, null, this);

    }
    /**
     * 点赞
     */
    private void zan_post() {       UtilsModel model = new UtilsModel();
        // Like request: sends zan_type as type_in, and the reply is tagged with ZAN_TYPE so
        // Reponse can flip the state.
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("news_id", news_id);
        // Keeps "1" as is and turns any other value into "2"; an empty zan_type, for example,
        // would be sent as "2".
        if (zan_type.equals("1")) {
            zan_type = "1";
        } else {
            zan_type = "2";
        }
        params.put("type_in", zan_type);
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("sign", MD5.MD5Encode(MD5.stringSort(
                new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"},
                        {"user_uniq", getUserUniq(this)}, {"user_id", u_id}, {"type_in", zan_type},{"news_id",news_id}}) + "YOUR_APP_SECRET", ""));
        // Also passes the opener's position along with the request.
        model.doPost(AppApplication.url + "publish/tricks_zan", params, ZAN_TYPE, null, this,position);
    }

    /**
     * 获取帖子评论列表
     */
    private void initCommentLis() {
        // Fetches the comment page held in page; the reply goes to Reponse under
        // TRICKS_COMMENT_DETAIL, where page 1 replaces the list.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("news_id", news_id);
        // Page is sent as a string and signed with the same string.
        params.put("page", page + "");
        params.put("sign", MD5.MD5Encode(MD5.stringSort(
                new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"page", page+""}, {"user_uniq", getUserUniq(this)},
                        {"appid", "YOUR_APP_ID"}, {"user_id", u_id},{"news_id",news_id}}) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "publish/tricks_detail_comment_list", params, TRICKS_COMMENT_DETAIL, null, this);
    }

    /**
     * 提交评论
     */
    private void UpdateComment() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        // Sends the current huifu ids, so the comment is a reply only if a comment row was tapped
        // before.
        params.put("user_id", u_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("news_id", news_id);
        params.put("huifu_id", huifu_id);
        params.put("huifu_nc_id", huifu_nc_id);
        // The raw text is posted, but the signature is computed over its URL-encoded UTF-8 form.
        params.put("content", post_details_edits.getText().toString());
        String[][] str_array = new String[][]{};
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run; if it did, the array would stay empty and the signature would cover no pairs.
        try {
            str_array = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"huifu_nc_id", huifu_nc_id}, {"user_uniq", getUserUniq(this)}, {"appid", "YOUR_APP_ID"}, {"user_id", u_id}, {"news_id", news_id}, {"huifu_id", huifu_id}, {"content", URLEncoder.encode(post_details_edits.getText().toString(), "UTF-8")}};
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("sign", MD5.MD5Encode(MD5.stringSort(str_array) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "publish/comment_post", params, COMMENT_POST, null, this);
    }
    /**
     * 检查用户状态
     */
    private void check_user_status() {
        // Sends the phone number stored in preferences; the reply sets isopen in Reponse under
        // "check_user_status".
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(this, "phone"));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(
                new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"}, {"phone_number", Utils.getMsg(this, "phone")}}) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "my_home/check_user_status", params, "check_user_status", null, this);
    }
}
