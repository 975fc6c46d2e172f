/*
 * Shows one post's details screen: author, title, like count, picture grid, tags and a comment
 * list. It lets the user like the post, comment on it or reply to a comment. Each action builds a
 * signed Params request and sends it through UtilsModel.doPost with an action key; Reponse later
 * receives the result as an EventMsg carrying that key, so each request method pairs with one
 * branch of Reponse. Shared fields carry state between calls: zan_type holds the next like value
 * to send, huifu_id and huifu_nc_id hold the current reply target, and isopen decides whether
 * comments may be sent.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.AddGoodsMessageEntity;
import com.talberia.shenshi.Bean.CheckUserStatusEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.TricksCommentDetail;
import com.talberia.shenshi.Bean.YuepaiDetailEntity;
import com.talberia.shenshi.Bean.ZanEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.MomentDetaileAdapter;
import com.talberia.shenshi.adapter.PostDetailCollentAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.RoundedMImageView;
import com.fir.mybase.http.Params;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for the gson instance, the login helpers isLogin, getUid and getUserUniq,
 * and the Reponse callback it overrides.
 */
public class YuePostDetailsActivity extends BaseActivity {

    /**
     * Set to this in initDate; the click listeners use it for login checks and for starting
     * LoginActivity.
     */
    private Context context;

    private ImageView post_details_img;
    private RecyclerView post_details_img_rey;
    private TextView post_details_name;
    private TextView post_details_des;
    private TextView post_details_coll_num;
    private TextView post_details_comment_num;
    private ImageView post_details_coll;
    private LinearLayout post_details_zan_lin;
    private RoundedMImageView post_details_one_img;
    private RecyclerView post_details_rey;
    private EditText post_details_edits;
    private TextView post_details_send;
    private PostDetailCollentAdapter postDetailCollentAdapter;
    private MomentDetaileAdapter adapter;
    private TextView text;
    private TagFlowLayout id_flowlayout;
    private String[] tagNames;
    /**
     * Post id from the "news_id" intent extra; it is sent with the detail, comment-list, like and
     * comment requests.
     */
    private String news_id;
    /**
     * Logged-in user id, or "0" for a guest; set in initDate and refreshed in onResume.
     */
    private String u_id;
    private ImageView video_pay;
    /**
     * Action keys: each request passes one to doPost, and Reponse compares the returned EventMsg
     * action against it to choose how to parse the reply.
     */
    private String TRICKS_DETAIL= "tricks_detail";
    private String TRICKS_COMMENT_DETAIL= "tricks_comment_detail";
    /**
     * Comment rows shown by postDetailCollentAdapter; Reponse replaces them when the list loads,
     * inserts at index 0 after a new comment, then notifies the adapter.
     */
    private List<TricksCommentDetail.NewsCommentListBean> commentListBeans= new ArrayList<>();
    /**
     * Reply target sent with each comment; it stays "0" until a reply event sets it, and goes back
     * to "0" after a comment succeeds.
     */
    private String huifu_id= "0";
    private String huifu_nc_id= "0";
    private String COMMENT_POST= "comment_post";
    private String ZAN_TYPE= "zan_type";
    /**
     * Like value sent by the next zan_post: "1" while the icon shows not liked, "2" while it shows
     * liked.
     */
    private String zan_type= "";
    private ImageView yuepaita;
    /**
     * Starts true, so sending is allowed until the check_user_status reply arrives; that reply
     * sets it false for any is_open other than "1".
     */
    private boolean isopen= true;
    private String DEFAULT_VID= "";

    @Override
    public void initView(Bundle savedInstanceState) {
        post_details_img= findViewById(R.id.post_details_img);
        post_details_img_rey= findViewById(R.id.post_details_img_rey);
        post_details_name= findViewById(R.id.post_details_name);
        post_details_des= findViewById(R.id.post_details_des);
        post_details_coll_num= findViewById(R.id.post_details_coll_num);
        post_details_comment_num= findViewById(R.id.post_details_comment_num);
        post_details_coll= findViewById(R.id.post_details_coll);
        post_details_zan_lin= findViewById(R.id.post_details_zan_lin);
        post_details_one_img= findViewById(R.id.post_details_one_img);
        post_details_rey= findViewById(R.id.post_details_rey);
        post_details_edits= findViewById(R.id.post_details_edits);
        post_details_send= findViewById(R.id.post_details_send);
        yuepaita= findViewById(R.id.yuepaita);
        video_pay=findViewById(R.id.video_pay);
        id_flowlayout= findViewById(R.id.id_flowlayout);
        text= findViewById(R.id.text);
        // Keeps the keyboard hidden when the screen opens, and pans the window instead of resizing
        // it when the keyboard appears; the reply handler later switches to always visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Order matters: initDate must run before initDetail and initCommentLis, since it fills
        // news_id and u_id, which both requests send.
        check_user_status();
        initDate();
        initDetail();
        initCommentLis();

        // Sending needs, in order, a login, an unbanned account (isopen) and non-empty text; a
        // guest is sent to LoginActivity instead.
        post_details_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLogin(context)){
                    if(isopen){
                        if(post_details_edits.getText().toString().length()>0){
                            UpdateComment();
                        }else{
                            ToastUtil.show(YuePostDetailsActivity.this,"请输入评论内容",Toast.LENGTH_LONG);
                        }
                    }else{
                        ToastUtil.show(YuePostDetailsActivity.this,"您当前因违规被封禁",Toast.LENGTH_LONG);
                    }

                }else{
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

        // Same checks as the send button, triggered by the keyboard's send action; other editor
        // actions do nothing here.
        post_details_edits.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if(isLogin(context)){
                        if(isopen){
                            if(post_details_edits.getText().toString().length()>0){
                                UpdateComment();
                            }else{
                                ToastUtil.show(YuePostDetailsActivity.this,"请输入评论内容",Toast.LENGTH_LONG);
                            }
                        }else{
                            ToastUtil.show(YuePostDetailsActivity.this,"您当前因违规被封禁",Toast.LENGTH_LONG);
                        }
                    }else{
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }

        });
    }


    private void initDate(){
        DEFAULT_VID= getIntent().getStringExtra("videoid");
        context= this;
        // Turns the int "zan" extra into text, with a missing extra read as 0; for example zan=0
        // gives the outline icon and zan_type "1", while any other value, such as 1, gives the red
        // icon and zan_type "2".
        zan_type= ""+getIntent().getIntExtra("zan",0);
        if(zan_type.equals("0")){
            post_details_coll.setBackgroundResource(R.mipmap.me_attention2);
            zan_type= "1";
        }else{
            post_details_coll.setBackgroundResource(R.mipmap.me_attention_red2);
            zan_type= "2";
        }
        bindExit();
        setHeadName("帖子详情");
        news_id= getIntent().getStringExtra("news_id");
        // The adapter is given commentListBeans, which Reponse fills later.
        postDetailCollentAdapter= new PostDetailCollentAdapter(context,commentListBeans);
        post_details_rey.setLayoutManager(new LinearLayoutManager(context));
        post_details_rey.setAdapter(postDetailCollentAdapter);
        if(isLogin(this)){
            u_id= getUid(this);
        }else{
            u_id= "0";
        }
        // Liking requires a login; a guest is sent to LoginActivity and no request is made.
        post_details_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLogin(context)){
                    zan_post();
                }else{
                    startActivity(new Intent(context, LoginActivity.class));
                }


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
        // Post details reply: only status "20000" updates the view, and any parse error or missing
        // field is swallowed by the empty catch, leaving the screen as it was.
        if(msg.getAction().equals(TRICKS_DETAIL)){
            try{
                final YuepaiDetailEntity detailEntity= gson.fromJson(msg.getMsg(),YuepaiDetailEntity.class);
                if(detailEntity.getStatus().equals("20000")){

                    // Copies each tag's name into tagNames for the TagFlowLayout adapter below; an
                    // empty tag list gives an empty array and no tags.
                    tagNames= new String[detailEntity.getNews_detail().getTag_name_list().size()];

                    for (int i=0;i<tagNames.length;i++){
                        tagNames[i]= detailEntity.getNews_detail().getTag_name_list().get(i).getTag_name();
                    }

                    // Pictures are laid out three per row.
                    post_details_img_rey.setLayoutManager(new GridLayoutManager(this, 3));


                    post_details_name.setText(detailEntity.getNews_detail().getNick_name()); //名字
                    post_details_des.setText(detailEntity.getNews_detail().getNews_title());  //描述
                    post_details_coll_num.setText(detailEntity.getNews_detail().getZan_count());

                    adapter= new MomentDetaileAdapter(this,detailEntity.getNews_detail().getNews_pic_detail());
                    post_details_img_rey.setAdapter(adapter);


                    // Avatar paths containing "http" are used as given; any other value gets the
                    // getAlimg prefix, so "a.jpg" becomes getAlimg(this) + "a.jpg".
                    if(detailEntity.getNews_detail().getUser_img()!=null&&detailEntity.getNews_detail().getUser_img().contains("http")){   //用户头像
                        ImageUtils.initImgTrans(this,detailEntity.getNews_detail().getUser_img(),post_details_img);
                    }else{
                        ImageUtils.initImgTrans(this,getAlimg(this)+detailEntity.getNews_detail().getUser_img(),post_details_img);
                    }

                    // Each tag inflates its own item_moment_type view, which FlowLayout attaches
                    // itself because attachToRoot is false.
                    id_flowlayout.setAdapter(new TagAdapter<String>(tagNames)
                    {
                        @Override
                        public View getView(FlowLayout parent, int position, String s)
                        {
                            TextView tv = (TextView) LayoutInflater.from(YuePostDetailsActivity.this).inflate(R.layout.item_moment_type, id_flowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });

                    // The listener is set only once details load, and each reload replaces it,
                    // capturing that reply's detailEntity for the dialog text.
                    yuepaita.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dialog= new Dialog(YuePostDetailsActivity.this,R.style.dialog);
                            View views= LayoutInflater.from(YuePostDetailsActivity.this).inflate(R.layout.dialog_yuepai,null);
                            // Not cancelable, so only the ok button closes the dialog.
                            dialog.setCancelable(false);
                            dialog.setContentView(views);
                            TextView ok= views.findViewById(R.id.ok);
                            TextView text= views.findViewById(R.id.text);
                            // is_yue "0" and "1" choose the two messages; any other value keeps
                            // the text from the dialog_yuepai layout.
                            if(detailEntity.getNews_detail().getIs_yue().equals("0")){
                                text.setText("约拍模特仅限年会员哦~");
                            }else if(detailEntity.getNews_detail().getIs_yue().equals("1")){
                                text.setText("约拍模特请联系会员专属客服");
                            }

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();


                                }
                            });
                            Window window = dialog.getWindow();
                            //设置弹出位置
                            window.setGravity(Gravity.CENTER);
                            //设置对话框大小
                            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            // 70 px of padding on the left and right keeps the dialog off the
                            // screen edges.
                            window.getDecorView().setPadding(70, 0, 70, 0);
                            dialog.show();


                        }
                    });


                }
            }catch (Exception e){}
        }

        // Comment list reply: on type "success" the rows are replaced wholesale, while a null list
        // instead shows the empty-state text and leaves the old rows in place.
        if(msg.getAction().equals(TRICKS_COMMENT_DETAIL)){
            try{
                TricksCommentDetail commentDetail= gson.fromJson(msg.getMsg(),TricksCommentDetail.class);
                if(commentDetail.getType().equals("success")){
                    if(commentDetail.getNews_comment_list()!=null){
                        commentListBeans.clear();
                        commentListBeans.addAll(commentDetail.getNews_comment_list());
                        postDetailCollentAdapter.notifyDataSetChanged();
                    }else{
                        text.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e){}
        }

        if(msg.getAction().equals(COMMENT_POST)){
            try{
                AddGoodsMessageEntity added= gson.fromJson(msg.getMsg(),AddGoodsMessageEntity.class);
                if(added.getStatus().equals("20000")){
                    // return_arr is turned back into JSON and parsed as a comment row, then put at
                    // index 0 so the new comment shows first without reloading the list.
                    commentListBeans.add(0,gson.fromJson(gson.toJson(added.getReturn_arr()),TricksCommentDetail.NewsCommentListBean.class));
                    postDetailCollentAdapter.notifyDataSetChanged();
                    post_details_edits.setText("");
                    post_details_edits.setHint("献上你的一条评论吧");
                    // Clearing the reply target makes the next send a plain comment again.
                    huifu_id= "0";
                    huifu_nc_id= "0";
                    hideInput();
                    ToastUtil.show(this,added.getToast(),Toast.LENGTH_LONG);
                }
            }catch (Exception e){}
        }

        if(msg.getAction().equals(ZAN_TYPE)){
            try{
                ZanEntity zanEntity= gson.fromJson(msg.getMsg(),ZanEntity.class);
                if(zanEntity.getStatus().equals("20000")){
                    // On success the icon and zan_type flip together: "1" becomes the red icon and
                    // "2", "2" becomes the outline icon and "1". initDetail then reloads the post
                    // so the like count matches the server. A failed reply changes neither.
                    if(zan_type.equals("1")){
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention_red2);
                        zan_type= "2";
                    }else{
                        post_details_coll.setBackgroundResource(R.mipmap.me_attention2);
                        zan_type= "1";
                    }
                    initDetail();
                }
            }catch (Exception e){}
        }

        // Account status reply; is_open decides whether the send paths accept comments.
        if(msg.getAction().equals("check_user_status")){
            try{
                final CheckUserStatusEntity statusEntity= gson.fromJson(msg.getMsg(),CheckUserStatusEntity.class);
                if(statusEntity.getIs_open().equals("1")){
                    isopen= true;
                }else{
                    isopen= false;
                }
            }catch (Exception e){}
        }

        // Reply event: the message is split on the delimiter pattern into at least three fields.
        // Field 0 goes into the hint, field 1 becomes huifu_nc_id and field 2 huifu_id. With fewer
        // fields the indexing throws and the catch only logs.
        if(msg.getAction().equals("item_store_evaluat")){
            try{
                String[] array= msg.getMsg().split("\\,a.b,a.");
                huifu_id= array[2];
                huifu_nc_id= array[1];
                post_details_edits.setHint("回复:"+array[0]);
                post_details_edits.setFocusable(true);
                //自动获取焦点并弹出键盘
                post_details_edits.setFocusableInTouchMode(true);
                post_details_edits.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }catch (Exception e){
                Log.d("1","1");
            }

        }
    }

    /**
     * Requests the post details under TRICKS_DETAIL. The sign is MD5.MD5Encode of MD5.stringSort
     * over the same name/value pairs sent as params, plus the sign key, so any param added here
     * must also be added to strings.
     */
    private void initDetail(){
        UtilsModel model= new UtilsModel();
        Params params= new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("news_id",news_id);
        params.put("user_id",u_id);
        params.put("user_uniq",getUserUniq(this));
        String[][] strings= new String[][]{{"timestamp",VerifyUtil.SystemDatas()},{"appid","YOUR_APP_ID"},{"user_uniq",getUserUniq(this)},{"user_id",u_id},{"news_id",news_id}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(strings) + "YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url + "publish/yuepai_tricks_detail", params, TRICKS_DETAIL,null,this);
    }

    /**
     * Sends the current zan_type; the value flips only when the ZAN_TYPE reply succeeds, so a
     * failed request leaves the icon and value as they were.
     */
    private void zan_post(){
        UtilsModel model= new UtilsModel();
        Params params= new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("news_id",news_id);
        if(zan_type.equals("1")){
            zan_type= "1";
        }else{
            zan_type= "2";
        }
        params.put("zan_type",zan_type);
        params.put("user_id",u_id);
        params.put("user_uniq",getUserUniq(this));
        String[][] strings= new String[][]{{"timestamp",VerifyUtil.SystemDatas()},{"appid","YOUR_APP_ID"},{"user_uniq",getUserUniq(this)},
                {"user_id",u_id},{"zan_type",zan_type},{"news_id",news_id}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(strings) +"YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url + "publish/zan_post", params, ZAN_TYPE,null,this);
    }

    /**
     * Requests the comment list under TRICKS_COMMENT_DETAIL, signing the same five pairs it sends.
     */
    private void initCommentLis(){
        UtilsModel model= new UtilsModel();
        Params params= new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id",u_id);
        params.put("user_uniq",getUserUniq(this));
        params.put("news_id",news_id);
        String[][] strings= new String[][]{{"timestamp", VerifyUtil.SystemDatas()},{"user_uniq",getUserUniq(this)},{"appid", "YOUR_APP_ID"},{"user_id",u_id},{"news_id",news_id}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(strings)+ "YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url + "publish/tricks_comment_detail", params, TRICKS_COMMENT_DETAIL,null,this);
    }

    /**
     * Posts the edit text as content together with the current reply target. The content param
     * carries the raw text, while the signed pair uses its UTF-8 URL-encoded form, so "a b" is
     * signed as "a+b".
     */
    private void UpdateComment(){
        UtilsModel model= new UtilsModel();
        Params params= new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id",u_id);
        params.put("user_uniq",getUserUniq(this));
        params.put("news_id",news_id);
        params.put("huifu_id",huifu_id);
        params.put("huifu_nc_id",huifu_nc_id);
        params.put("content",post_details_edits.getText().toString());
        String[][] strings= new String[0][];
        try {
            strings = new String[][]{{"timestamp", VerifyUtil.SystemDatas()},{"huifu_nc_id",huifu_nc_id},{"user_uniq",getUserUniq(this)},{"appid", "YOUR_APP_ID"},{"user_id",u_id},
                    {"news_id",news_id},{"huifu_id",huifu_id},{"content",URLEncoder.encode(post_details_edits.getText().toString(),"UTF-8")}};
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("sign", MD5.MD5Encode(MD5.stringSort(strings)+ "YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url +"publish/comment_post", params, COMMENT_POST ,null,this);
    }

    /**
     * Checks the account by the stored "phone" value rather than by user id; the reply sets
     * isopen.
     */
    private void check_user_status(){
        UtilsModel model= new UtilsModel();
        Params params= new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("phone_number", Utils.getMsg(this,"phone"));
        params.put("timestamp", VerifyUtil.SystemDatas());
        String[][] strings= new String[][]{{"timestamp",VerifyUtil.SystemDatas()},{"appid", "YOUR_APP_ID"},{"phone_number", Utils.getMsg(this,"phone")}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(strings)+ "YOUR_SIGN_KEY",""));
        model.doPost(AppApplication.url +"my_home/check_user_status", params, "check_user_status" ,null,this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_yue_post_details;
    }

}
