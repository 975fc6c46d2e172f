/*
 * Shows one video's detail screen: it reads the video id from the launching intent, sends signed
 * POST requests for the detail, comment pages, likes, follows and new comments, and fills the
 * views when Reponse receives each reply. Each reply is matched by the action string its request
 * was tagged with in doPost. Shared fields link the steps: detailEntity and motedata stay null
 * until the detail reply is parsed, and most click handlers check them first. index is the comment
 * page, and huifu_id and huifu_nc_id hold the reply target until a comment is posted. The detail
 * is also requested again in onResume.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.bumptech.glide.request.target.Target;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.AddGoodsMessageEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.GoodsZanPostEntity;
import com.talberia.shenshi.Bean.RemoveFollow;
import com.talberia.shenshi.Bean.VideoDetailEntity;
import com.talberia.shenshi.Bean.VideoDetailMessagesListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.VideopinglunAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.utils.WeiChatShare;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;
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
 * One onClick handles every view registered in initDate, switching on the view id.
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Action tags given to doPost and compared in Reponse to route each reply, so a tag must match
     * on both sides or that reply is ignored.
     */
    private String VIDEO_DETAIL_MESSAGES_LIST = "video_detail_messages_list";
    private String ADD_VIDEO_MESSAGES = "add_video_messages";
    private String VIDEO_ZAN_POST = "video_zan_post";

    private ImageView item_portrait_img;//视频封面

    private TextView album_detail_title;//标题
    private TextView album_detail_desc;//描述
    private TextView album_detail_time;//发布时间
    private TextView zhuanfashu;//浏览量
    private TextView video_time;//视频时长
    private TextView video_type_text;//视频类型
    private TextView video_size;//视频大小


    private SmartRefreshLayout album_swipeLayout;
    private RelativeLayout stopbus_diss_keyboard;

    private EditText post_details_edits;
    private TextView post_details_send;
    private LinearLayout album_pinglun;

    private RelativeLayout all_rel;
    private RecyclerView album_pinglun_rey;
    private VideopinglunAdapter albumpinglunAdapter;

    private LinearLayout album_zan;
    private LinearLayout album_share;

    private RelativeLayout item_portrait_img_rel;
    private ImageView item_moment_one_collect_img;//点赞图片
    private TextView   item_moment_one_comment_num;//评论数
    private TextView   item_moment_one_collect_num;//点赞数

    private LinearLayout album_detail_mote;
    private TextView item_my_attention_name;
    private TextView zuopinshu;
    private TextView fans_shu;
    private ImageView item_my_attention_img1;
    private ImageView item_my_attention_img;
    private LinearLayout album_all_down;

    /**
     * Action tag for the detail reply. Both initVideoDetail and the first branch of Reponse use
     * it.
     */
    private String VIDEO_DETAIL="video_detail";

    /**
     * Stays null until the first detail reply parses. The share, like and play handlers break out
     * while it is null, and the like reply updates its is_zan and zan count in place.
     */
    private VideoDetailEntity detailEntity;
    private RelativeLayout item_momentwo_lin;
    /**
     * Comment page sent as "page". A value of 1 makes the list reply replace the list, and larger
     * values append to it. Refresh resets it to 1 and load-more increments it.
     */
    private int index = 1;

    /**
     * Creator block from the detail reply. The follow button reads its is_guanzhu to choose
     * between Follow and UnFollow, and both read its user id as star_id.
     */
    private VideoDetailEntity.MoteDetailBean motedata;

    /**
     * The same list instance is handed to the adapter in initDate. Reponse changes it in place
     * (clear, addAll, add at 0) and then calls notifyDataSetChanged.
     */
    private List<VideoDetailMessagesListEntity.VideoCommentListBean> goodsMessageListBeans = new ArrayList<>();

    /**
     * "0" in both fields means a top-level comment. The item_video_store_evaluat event sets them
     * to a reply target, and a successful post resets them to "0".
     */
    private String huifu_id = "0";
    private String huifu_nc_id = "0";

    /**
     * Read from the "postion" extra with default 0. It is passed only to the like request's
     * doPost.
     */
    private int postion;
    /**
     * Read from the "video_id" extra and sent in every video request. It is null if the extra is
     * missing.
     */
    private String video_id;

    @Override
    public int getLayout() {
        return R.layout.act_video_detail;
    }

    /**
     * Binds every view first, then calls initDate, initVideoDetail and initCommentLis in that
     * order. initDate must come first because it sets video_id, which both requests send.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        item_portrait_img=findViewById(R.id.item_portrait_img);//视频封面
        album_detail_title=findViewById(R.id.album_detail_title);//视频标题
        album_detail_desc=findViewById(R.id.album_detail_desc);//视频描述
        album_swipeLayout = findViewById(R.id.album_swipeLayout);//刷新布局
        stopbus_diss_keyboard = findViewById(R.id.stopbus_diss_keyboard);
        post_details_edits = findViewById(R.id.post_details_edits);
        post_details_send = findViewById(R.id.post_details_send);
        album_pinglun = findViewById(R.id.album_pinglun);//评论图标
        all_rel=findViewById(R.id.all_rel);//除见评论外的布局
        album_pinglun_rey=findViewById(R.id.album_pinglun_rey);//评论布局
        album_zan=findViewById(R.id.album_zan);//点赞
        item_portrait_img_rel = findViewById(R.id.item_portrait_img_rel);

        item_moment_one_collect_img = findViewById(R.id.item_moment_one_collect_img);
        item_moment_one_comment_num = findViewById(R.id.item_moment_one_comment_num);
        item_moment_one_collect_num = findViewById(R.id.item_moment_one_collect_num);

        album_detail_mote = findViewById(R.id.album_detail_mote);
        item_my_attention_name = findViewById(R.id.item_my_attention_name);
        zuopinshu = findViewById(R.id.zuopinshu);
        fans_shu = findViewById(R.id.fans_shu);
        item_my_attention_img = findViewById(R.id.item_my_attention_img);
        item_my_attention_img1 = findViewById(R.id.item_my_attention_img1);
        album_share = findViewById(R.id.album_share);//分享
        album_all_down=findViewById(R.id.album_all_down);
        item_momentwo_lin = findViewById(R.id.item_momentwo_lin);
        album_detail_time = findViewById(R.id.album_detail_time);
        zhuanfashu = findViewById(R.id.zhuanfashu);
        video_time = findViewById(R.id.video_time);
        video_type_text = findViewById(R.id.video_type_text);
        video_size = findViewById(R.id.video_size);

        initDate();
        initVideoDetail();
        // index is still 1 here, so this first comment reply replaces the (empty) list.
        initCommentLis();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // Both extras are read before any request is built. Every request and the like call depend
        // on them.
        video_id = getIntent().getStringExtra("video_id");
        postion = getIntent().getIntExtra("postion",0);

        // Every registered view routes to this activity's onClick, which dispatches on the view
        // id.
        album_zan.setOnClickListener(this);
        all_rel.setOnClickListener(this);
        post_details_send.setOnClickListener(this);
        item_portrait_img_rel.setOnClickListener(this);
        album_all_down.setOnClickListener(this);
        item_momentwo_lin.setOnClickListener(this);
        album_share.setOnClickListener(this);
        album_pinglun.setOnClickListener(this);
        item_my_attention_img1.setOnClickListener(this);


        // With nested scrolling off, the comment list does not scroll by itself inside the refresh
        // layout.
        album_pinglun_rey.setHasFixedSize(true);
        album_pinglun_rey.setNestedScrollingEnabled(false);
        bindExit();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);//得到每个recycleView的线性布局管理器
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//设置每个布局管理器的属性为水平滑动

        // This vertical manager is the one attached to the comment list.
        album_pinglun_rey.setLayoutManager(new LinearLayoutManager(this));
        albumpinglunAdapter = new VideopinglunAdapter(this, goodsMessageListBeans);
        album_pinglun_rey.setAdapter(albumpinglunAdapter);

        album_detail_title.setText("视频简介");

        // Pull-to-refresh sets index to 1 and re-enables load-more before requesting page 1. The
        // indicator is finished here, without waiting for the reply.
        album_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                index = 1;
                album_swipeLayout.setEnableLoadmore(true);
                initCommentLis();
                album_swipeLayout.finishRefresh();
            }
        });

        // The page number is incremented before the request, so the reply for page n is appended
        // after pages 1 to n-1.
        album_swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                index++;
                initCommentLis();
                album_swipeLayout.finishLoadmore();
            }
        });

        // When focus arrives and the loaded detail says is_pinglun is "0", focus is dropped and
        // the server's is_pinglun_text is shown, so no comment can be typed. While detailEntity is
        // null, focus is allowed.
        post_details_edits.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (null != detailEntity && detailEntity.getIs_pinglun().equals("0")) {
                        post_details_edits.clearFocus();
                        ToastUtil.showShort(VideoDetailActivity.this, detailEntity.getIs_pinglun_text());
                    }
                }
            }
        });


    }

    /**
     * Receives every network reply. Each if-block checks one action tag, so a reply runs at most
     * the block whose tag it equals. In all but the like block, parsing happens inside a try whose
     * catch does nothing, so a malformed reply leaves the screen as it was.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(VIDEO_DETAIL)) {
            try {
                final VideoDetailEntity entity = gson.fromJson(msg.getMsg(), VideoDetailEntity.class);
                // Stored before any view is filled, so the click handlers see the new detail even
                // if a later line in this block throws.
                detailEntity = entity;
                // Target width is the screen width minus 32dp. For example, a 1080px screen at
                // density 3 gives 1080 - 96 = 984px.
                final int width = Utils.getScreenWidth(this) - DisplayUtil.dp2px(this, 32);
                final ViewGroup.LayoutParams para = item_portrait_img.getLayoutParams();
                // SIZE_ORIGINAL makes Glide deliver the full bitmap, so its real width and height
                // can give the aspect ratio.
                Glide.with(this).load(Utils.getMsg(this, "imgUrl") + entity.getVideo_detail().getImg()).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        // Integer height scaled to the fixed width. For example, a 1280x720 cover
                        // at width 984 gives 984 * 720 / 1280 = 553.
                        int height = width * bitmapHeight / bitmapWidth;
                        // para is the image view's own LayoutParams object, taken before the load,
                        // so changing its fields resizes the view.
                        para.height = height;  // 按宽度等比缩放
                        para.width = width;          // 宽度固定

                        item_portrait_img.setImageBitmap(resource);

                    }
                });
                album_detail_title.setText(entity.getVideo_detail().getVideo_title());

                album_detail_desc.setText(entity.getVideo_detail().getVideo_content());
                // The zan count is numeric and is joined with "" so setText receives text. The
                // like reply later adds or subtracts 1 from the same value.
                item_moment_one_collect_num.setText(entity.getVideo_detail().getZan_count() + "");

                item_moment_one_comment_num.setText(entity.getVideo_detail().getMessage_count());

                album_detail_time.setText(entity.getVideo_detail().getAdd_time());

                zhuanfashu.setText(entity.getVideo_detail().getLiulanliang());

                video_time.setText(entity.getVideo_detail().getVideo_time());

                video_type_text.setText(entity.getVideo_detail().getVideo_type_text());

                video_size.setText(entity.getVideo_detail().getVideo_size());

                setHeadName(entity.getVideo_detail().getDingbu_title());

                // The download row appears only for a non-null, non-empty kouling. Its dialog
                // copies that kouling to the clipboard.
                if (null != detailEntity.getVideo_detail().getKouling() && !"".equals(detailEntity.getVideo_detail().getKouling())) {
                    album_all_down.setVisibility(View.VISIBLE);
                } else {
                    album_all_down.setVisibility(View.GONE);
                }

                // Only "0" shows the not-liked icon. Any other value shows the liked icon.
                if (entity.getIs_zan().equals("0")) {
                    item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention21);
                } else {
                    item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention_red2);
                }

                // Assigned before the null check below, so a null creator block also sets motedata
                // to null, which disables the follow button.
                motedata = entity.getMote_detail();

                if (null != entity.getMote_detail()) {
                    album_detail_mote.setVisibility(View.VISIBLE);
                } else {
                    album_detail_mote.setVisibility(View.GONE);
                }

                ImageUtils.initImgTranss(this, Utils.getMsg(this, "imgUrl") + entity.getMote_detail().getUser_img(), item_my_attention_img);
                item_my_attention_name.setText(entity.getMote_detail().getNick_name());

                zuopinshu.setText(entity.getMote_detail().getGoods_num());
                fans_shu.setText(entity.getMote_detail().getFans_num());

                // "0" and "1" pick the follow icons. Any other value leaves the icon as it was.
                if (entity.getMote_detail().getIs_guanzhu().equals("0")) {
                    item_my_attention_img1.setBackgroundResource(R.mipmap.tuijian_no);
                } else if (entity.getMote_detail().getIs_guanzhu().equals("1")) {
                    item_my_attention_img1.setBackgroundResource(R.mipmap.tuijian_add);
                }

            } catch (Exception e) {

            }
        }

        if (msg.getAction().equals(VIDEO_DETAIL_MESSAGES_LIST)) {
            try {
                VideoDetailMessagesListEntity entity = gson.fromJson(msg.getMsg(), VideoDetailMessagesListEntity.class);
                // On page 1 the old comments are cleared first. A refresh therefore replaces the
                // list, while load-more adds to it.
                if (index == 1){
                    goodsMessageListBeans.clear();
                }
                goodsMessageListBeans.addAll(entity.getVideo_comment_list());
                albumpinglunAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }

        if (msg.getAction().equals(ADD_VIDEO_MESSAGES)) {
            try {
                AddGoodsMessageEntity entity = gson.fromJson(msg.getMsg(), AddGoodsMessageEntity.class);
                // Only status "20000" counts as success. Any other status leaves the input text
                // and the reply target as they were.
                if (entity.getStatus().equals("20000")) {
                    // A comment bean is built from return_arr and inserted at index 0, so the new
                    // comment shows on top without fetching the list again.
                    VideoDetailMessagesListEntity.VideoCommentListBean bean = new VideoDetailMessagesListEntity.VideoCommentListBean();
                    bean.setNc_id(entity.getReturn_arr().getNc_id());
                    // The bean's video id comes from return_arr's goods_id field.
                    bean.setVideo_id(entity.getReturn_arr().getGoods_id());
                    bean.setHuifu_id(entity.getReturn_arr().getHuifu_nc_id());
                    bean.setContent(entity.getReturn_arr().getContent());
                    bean.setAdd_time(entity.getReturn_arr().getAdd_time());
                    bean.setNick_id(entity.getReturn_arr().getNick_id());
                    bean.setNick_name(entity.getReturn_arr().getNick_name());
                    bean.setNick_img(entity.getReturn_arr().getNick_img());
                    bean.setHuifu_name(entity.getReturn_arr().getHuifu_name());
                    bean.setYuan_content(entity.getReturn_arr().getYuan_content());

                    goodsMessageListBeans.add(0, bean);
                    albumpinglunAdapter.notifyDataSetChanged();
                    ToastUtil.show(this, entity.getToast(), Toast.LENGTH_LONG);
                    // The reply target is reset to top-level and the input is cleared, so the next
                    // send is a new comment rather than another reply.
                    huifu_id = "0";
                    huifu_nc_id = "0";
                    post_details_edits.setText("");
                    post_details_edits.setHint("献上你的一条评论吧");
                    post_details_edits.setFocusable(true);
                    // The keyboard is hidden through the decor view's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                }
            } catch (Exception e) {

            }
        }

        // This block parses outside its try. type_end "in" marks the video liked and "out" marks
        // it unliked. is_zan is updated here because onClick reads it to choose the next request.
        if (msg.getAction().equals(VIDEO_ZAN_POST)) {
            final GoodsZanPostEntity entity = gson.fromJson(msg.getMsg(), GoodsZanPostEntity.class);
            try {
                if (entity.getStatus().equals("20000")) {
                    if (entity.getType_end().equals("in")) {
                        item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention_red2);
                        detailEntity.setIs_zan("1");
                        // The count shown and the count stored both move by one. For example, 12
                        // becomes 13, so the next "out" reply shows 12 again.
                        item_moment_one_collect_num.setText((detailEntity.getVideo_detail().getZan_count() + 1) + "");
                        detailEntity.getVideo_detail().setZan_count(detailEntity.getVideo_detail().getZan_count() + 1);
                        ToastUtil.showShort(this, "点赞成功");
                    }
                    if (entity.getType_end().equals("out")) {
                        item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention21);
                        item_moment_one_collect_num.setText((detailEntity.getVideo_detail().getZan_count() - 1) + "");
                        detailEntity.getVideo_detail().setZan_count(detailEntity.getVideo_detail().getZan_count() - 1);
                        detailEntity.setIs_zan("0");
                        ToastUtil.showShort(this, "取消成功");
                    }

                }
            } catch (Exception e) {

            }

        }


        // Reply to Follow, tagged "tuifollow". On success only the icon changes to the followed
        // state.
        if (msg.getAction().equals("tuifollow")) {//关注
            try {
                RemoveFollow removeFollow = gson.fromJson(msg.getMsg(), RemoveFollow.class);
                if (removeFollow.getStatus().equals("20000")) {
                    ToastUtil.showLong(this, "关注成功");
                    item_my_attention_img1.setBackgroundResource(R.mipmap.tuijian_add);
                }
            } catch (Exception e) {

            }
        }

        // Reply to UnFollow, tagged "tuimyunfollow". On success the icon returns to the
        // not-followed state.
        if (msg.getAction().equals("tuimyunfollow")) {//取消关注
            try {
                RemoveFollow removeFollow = gson.fromJson(msg.getMsg(), RemoveFollow.class);

                if (removeFollow.getStatus().equals("20000")) {
                    ToastUtil.showLong(this, "取消成功");
                    item_my_attention_img1.setBackgroundResource(R.mipmap.tuijian_no);
                }
            } catch (Exception e) {

            }
        }


        // Sent when a comment is chosen for a reply. The message splits into three parts: [0] is
        // the name shown in the hint, [1] becomes huifu_nc_id and [2] becomes huifu_id. Fewer
        // parts throw inside the try, and nothing is changed.
        if (msg.getAction().equals("item_video_store_evaluat")) {
            try {
                String ss[] = msg.getMsg().split("\\,a.b,a.");
                huifu_id = ss[2];
                huifu_nc_id = ss[1];
                post_details_edits.setHint("回复:" + ss[0]);

                // The input is made focusable and focused, and the keyboard is forced visible so
                // the reply can be typed at once.
                post_details_edits.setFocusable(true);
                post_details_edits.setFocusableInTouchMode(true);
                post_details_edits.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                Log.d("1", "1");
            }
        }

    }

    /**
     * 获取评论列表
     */
    private void initCommentLis() {
        // Requests comment page index for video_id. The reply is tagged
        // VIDEO_DETAIL_MESSAGES_LIST. The sign is an MD5 of the sorted name/value pairs with the
        // secret appended. A parameter added to params but not to the array is not covered by the
        // sign.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("video_id", video_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", getUid(this));
        params.put("page", index + "");
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"page", index + ""},
                {"video_id", video_id},
                {"user_id", getUid(this)},
        }) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "portrait/video_detail_comment_list", params, VIDEO_DETAIL_MESSAGES_LIST, null, this);
    }

    /**
     * 提交评论
     */
    private void addVideoMessages() {
        // Posts the input text as a comment, or as a reply when huifu_id and huifu_nc_id are not
        // "0". The reply is tagged ADD_VIDEO_MESSAGES.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("video_id", video_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("content", post_details_edits.getText().toString());
        params.put("huifu_nc_id", huifu_nc_id);
        params.put("huifu_id", huifu_id);
        // If URL encoding throws, ss stays the empty array and the sign is computed over no pairs.
        String ss[][] = {};
        try {
            // The sign covers the URL-encoded content, while params sends the raw text.
            ss = new String[][]{
                    {"timestamp", VerifyUtil.SystemDatas()},
                    {"huifu_nc_id", huifu_nc_id},
                    {"huifu_id", huifu_id},
                    {"user_uniq", getUserUniq(this)},
                    {"appid", "YOUR_APP_ID"},
                    {"content", URLEncoder.encode(post_details_edits.getText().toString(), "UTF-8")},
                    {"video_id", video_id},
                    {"user_id", Utils.getMsg(this, "user_id")},
            };
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("sign", MD5.MD5Encode(MD5.stringSort(ss) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "portrait/video_comment_post", params, ADD_VIDEO_MESSAGES, null, this);
    }

    /**
     * 点赞  取消点赞
     */
    private void initZan(String type_in) {
        // type_in is "1" to like and "2" to unlike; onClick chooses it from is_zan. Unlike the
        // other requests, postion is passed as an extra doPost argument.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("video_id", video_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        params.put("type_in", type_in);
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"type_in", type_in},
                {"appid", "YOUR_APP_ID"},
                {"video_id", video_id},
                {"user_id", Utils.getMsg(this, "user_id")}
        }) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "portrait/video_zan", params, VIDEO_ZAN_POST, null, this,postion);
    }

    /**
     * Every listener registered in initDate arrives here. Handlers that need server data return
     * early while detailEntity or motedata is null.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.album_all_down: {

                // Dialog for the kouling row. Confirming copies the kouling and opens the external
                // app whose package is checked, or shows an install prompt if it is absent.
                final Dialog godialog = new Dialog(this, R.style.dialog);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_go_taoabo, null);
                godialog.setContentView(inflate);

                TextView cancel = inflate.findViewById(R.id.cancel);
                TextView go = inflate.findViewById(R.id.go);
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The clipboard copy comes before the launch, so the copied text is ready
                        // when the other app opens. The dialog is dismissed in both branches.
                        if (checkPackage("com.taobao.taobao")) {
                            try {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("data", detailEntity.getVideo_detail().getKouling()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            // The intent names its target explicitly through the ComponentName.
                            // FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                            intent.setAction("Android.intent.action.VIEW");
                            ComponentName cn = new ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cn);
                            startActivity(intent);
                        } else {
                            Toast.makeText(VideoDetailActivity.this, "请安装手机淘宝", Toast.LENGTH_SHORT).show();
                        }
                        godialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        godialog.dismiss();
                    }
                });


                //将布局设置给Dialog
                godialog.getWindow().setGravity(Gravity.CENTER);//获得窗体对象
                WindowManager.LayoutParams lp = godialog.getWindow().getAttributes();//获得窗体的属性
                // Dialog width is the screen width minus 100dp, and the height wraps its content.
                lp.width = Utils.getScreenWidth(this) - Utils.dip2px(this, 100); //设置宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                godialog.getWindow().setAttributes(lp);
                godialog.show();

                break;
            }
            case R.id.album_pinglun://评论
                // The focus listener in initDate may drop this focus again when comments are
                // disabled.
                post_details_edits.requestFocus();
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(post_details_edits, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.album_share://分享
                if (detailEntity == null) {
                    break;
                }
                // Share type, share kind and the video id are saved with Utils.saveMsg before the
                // share dialog opens.
                Utils.saveMsg(this, "WEchatType", "share");
                Utils.saveMsg(this, "WEchatShare", "video_zhuanfa");
                Utils.saveMsg(this, "WEchatShareID", detailEntity.getVideo_detail().getVideo_id());

                final Dialog zdialog = new Dialog(this, R.style.dialog);

                View zinflate = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
                zdialog.setContentView(zinflate);

                TextView zcancel = zinflate.findViewById(R.id.cancel);
                LinearLayout share_weixin = zinflate.findViewById(R.id.share_weixin);
                LinearLayout share_pyq = zinflate.findViewById(R.id.share_pyq);
                share_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zdialog.dismiss();
                        if (null != detailEntity) {
                            // The share call runs on a new thread. Its second argument is "0" for
                            // the share_weixin button and "1" for share_pyq. The title, text, link
                            // and image come from zhuanfa_array.
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        WeiChatShare.share(VideoDetailActivity.this, "0", detailEntity.getZhuanfa_array().getWeb_url(), detailEntity.getZhuanfa_array().getTitle(), detailEntity.getZhuanfa_array().getContent(), Utils.getMsg(VideoDetailActivity.this, "imgUrl") + detailEntity.getZhuanfa_array().getImg());
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                    }
                });
                share_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zdialog.dismiss();

                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    if (null != detailEntity) {
                                        WeiChatShare.share(VideoDetailActivity.this, "1", detailEntity.getZhuanfa_array().getWeb_url(), detailEntity.getZhuanfa_array().getTitle(), detailEntity.getZhuanfa_array().getContent(), Utils.getMsg(VideoDetailActivity.this, "imgUrl") + detailEntity.getZhuanfa_array().getImg());

                                    }
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });

                zcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zdialog.dismiss();
                    }
                });

                //将布局设置给Dialog
                zdialog.getWindow().setGravity(Gravity.BOTTOM);//获得窗体对象
                // The bottom dialog spans the full width with height = width * 24 / 39. For
                // example, 1080 gives 664.
                zdialog.getWindow().setLayout(Utils.getScreenWidth(this), Utils.getScreenWidth(this) * 24 / 39);
                zdialog.show();

                break;
            case R.id.album_zan://点赞
                if (detailEntity == null) {
                    break;
                }
                // The request is chosen from the current is_zan, which the like reply keeps in
                // step.
                if (detailEntity.getIs_zan().equals("0")) {
                    initZan("1");
                } else {
                    initZan("2");
                }
                break;
            case R.id.all_rel:
                // Tapping outside the input hides the keyboard through the decor view's window
                // token.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view1 = getWindow().peekDecorView();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                break;

            case R.id.item_momentwo_lin://点击其他地方取消键盘

                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view2 = getWindow().peekDecorView();
                if (view != null) {
                    imm1.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                break;

            case R.id.item_my_attention_img1:
                if (motedata == null) {
                    break;
                }
                // Is_guanzhu "0" sends a follow and "1" sends an unfollow. Any other value does
                // nothing.
                if (motedata.getIs_guanzhu().equals("0")) {
                    Follow();
                } else if (motedata.getIs_guanzhu().equals("1")) {
                    UnFollow();
                }
                break;

            //点击播放视频文件
            case R.id.item_portrait_img_rel:
                Intent intent=new Intent();
                if (detailEntity == null) {
                    break;
                }

                // is_read "1" opens the player with video_url. Otherwise a dialog shows
                // type_message, and its button (labelled with type_title) opens ActivityShow at
                // access_url plus tiao_url.
                if (detailEntity.getIs_read().equals("1")) {

                    intent.setClass(VideoDetailActivity.this, VideoDetailsAcitivity.class);

                    intent.putExtra("url", detailEntity.getVideo_detail().getVideo_url());
                    startActivity(intent);
                }else {
                    final Dialog dialog = new Dialog(VideoDetailActivity.this, R.style.dialog);

                    View inflate = LayoutInflater.from(VideoDetailActivity.this).inflate(R.layout.dialog_new_text, null);
                    dialog.setContentView(inflate);

                    TextView go = inflate.findViewById(R.id.go);

                    TextView text1 = inflate.findViewById(R.id.text);

                    // A transparent window background makes only the inflated layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    text1.setText(detailEntity.getVideo_detail().getType_message());

                    go.setText(detailEntity.getVideo_detail().getType_title());


                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(VideoDetailActivity.this, ActivityShow.class);
                            intent.putExtra("URL", Utils.getMsg(VideoDetailActivity.this, "access_url") + detailEntity.getTiao_url());

                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });


                    //将布局设置给Dialog
                    dialog.getWindow().setGravity(Gravity.CENTER);//获得窗体对象
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();//获得窗体的属性
                    // This dialog's width is the screen width minus 40dp.
                    lp.width = Utils.getScreenWidth(VideoDetailActivity.this) - Utils.dip2px(VideoDetailActivity.this, 40); //设置宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(lp);
                    dialog.show();

                }
                break;
            case R.id.post_details_send://评论


                    // Only an empty input is rejected, so whitespace-only text is still posted.
                    if (post_details_edits.getText().toString().length() > 0) {

                        addVideoMessages();
                } else {
                    ToastUtil.showShort(VideoDetailActivity.this, "献上你的一条评论吧");
                }
                break;
        }
    }

    /**
     * 获取视频详情
     */
    private void initVideoDetail() {
        // Requests the video detail for video_id, and the reply is tagged VIDEO_DETAIL. It is also
        // called from onResume, so the counts, like state and follow icon are reloaded whenever
        // the screen comes back.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        params.put("video_id", video_id);
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"appid", "YOUR_APP_ID"},
                {"user_id", getUid(this)},
                {"user_uniq", getUserUniq(this)},
                {"video_id", video_id}
        }) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "portrait/video_detail", params, VIDEO_DETAIL, null, this);
    }

    /**
     * 关注
     */
    private void Follow() {
        // Requires motedata to be non-null, which onClick checks first. star_id is the creator's
        // user id, and the reply is tagged "tuifollow".
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        params.put("star_id", motedata.getUser_id());
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"user_id", Utils.getMsg(this, "user_id")},
                {"star_id", motedata.getUser_id()}
        }) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "my_home/follow", params, "tuifollow", null, this);
    }



    /**
     * 取消关注
     */
    private void UnFollow() {
        // Same request shape as Follow but sent to the unfollow path, with the reply tagged
        // "tuimyunfollow".
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        params.put("star_id", motedata.getUser_id());
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("sign", MD5.MD5Encode(MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"user_id", Utils.getMsg(this, "user_id")},
                {"star_id", motedata.getUser_id()}
        }) + "YOUR_APP_SECRET", ""));
        model.doPost(AppApplication.url + "my_home/unfollow", params, "tuimyunfollow", null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail reply overwrites detailEntity and motedata, so later clicks use the refreshed
        // is_zan and is_guanzhu.
        initVideoDetail();
    }
}
