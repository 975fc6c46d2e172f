/*
 * Shows one photo column item, chosen by the goods_id in the launching intent: a picture banner,
 * its details, a like toggle, buy, download and cloud-drive actions, and a paged comment list with
 * a reply input. Each request is built by initList, initCommentLis, addGoodsMessages or initZan.
 * Each is signed with an MD5 over its own fields plus the app key and posted through UtilsModel
 * with an action tag. Reponse later receives EventMsg objects and branches on those same tags to
 * fill the views. The parsed detail is kept in photoAlbumEntity, which the dialogs and several
 * click handlers read. The page counter index and the reply ids huifu_id and huifu_nc_id are
 * shared between the request builders and the response handlers.
 */
package com.talberia.shenshi.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.AddGoodsMessageEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.GoodsDetailMessagesListEntity;
import com.talberia.shenshi.Bean.GoodsZanPostEntity;
import com.talberia.shenshi.Bean.SpecialColumnDetailEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.SpecialColumnDetailAdapter;
import com.talberia.shenshi.adapter.SpecialColumnPingllunAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.EventLocalImageHolderView;
import com.talberia.shenshi.view.RoundedM1ImageView;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * gson, bindExit, setHeadName, getUserUniq and getUid are not declared in this class and are
 * inherited from BaseActivity. The activity is also the single click listener for every view
 * registered in initDate, plus column_sale once a detail response marks the item unpaid.
 */
public class SpecialColumnDetailActivity extends BaseActivity implements View.OnClickListener {


    private TextView album_time;
    private TextView album_number;
    private TextView album_size;
    private TextView album_name;
    private TextView album_price;
    private TextView album_sum;
    private TextView album_detail_desc;
    private ImageView item_my_attention_img;
    private TextView item_my_attention_name;
    private TextView post_details_send;
    private TextView zuopinshu;
    private TextView zhuanfashu;
    private RoundedM1ImageView post_detail_collent_img;
    private TextView album_volume;
    private ImageView item_moment_one_collect_img;
    private TextView item_moment_one_collect_num;
    private TextView item_moment_one_comment_num;
    private LinearLayout album_all_down;
    private LinearLayout album_share;
    private LinearLayout album_pinglun;
    private LinearLayout album_zan;
    private LinearLayout phone_down;
    private LinearLayout album_detail_mote;
    private LinearLayout phone_yunpan;
    private ImageView phone_go_taobao;
    private TextView fans_shu;
    private EditText post_details_edits;
    private RelativeLayout all_rel;
    private RelativeLayout stopbus_diss_keyboard;
    /**
     * Action tag for the detail request. initList hands it to doPost, and Reponse compares
     * msg.getAction() with it to choose the SpecialColumnDetailEntity parser; the two sides must
     * stay identical strings.
     */
    private String ZHUANLAN_DETAIL = "zhuanlan_detail";
    /**
     * Action tag shared by initCommentLis and the comment-list branch of Reponse.
     */
    private String GOODS_DETAIL_MESSAGES_LIST = "goods_detail_messages_list";
    /**
     * Action tag shared by addGoodsMessages and the branch that inserts the newly posted comment
     * at the top of the list.
     */
    private String ADD_GOODS_MESSAGES = "add_goods_messages";
    private RecyclerView album_pinglun_rey;
    private LinearLayout column_sale_lin;
    private ImageView item_moment_one_comment_img;
    private String goods_id;
    private ConvenientBanner home_heat_banner;
    private ImageView item_my_attention_img1;
    private SmartRefreshLayout album_swipeLayout;
    private SpecialColumnDetailAdapter adapter;
    private RelativeLayout item_momentwo_lin;
    /**
     * Stays null until the first detail response parses. The zan branch edits its is_zan and
     * zan_count in place, so the like toggle always reads the latest state from here.
     */
    private   SpecialColumnDetailEntity photoAlbumEntity;
    /**
     * Cleared only when a detail response arrives while index is 1. Its size minus one is sent as
     * the "size" extra when a reader opens the photo browser.
     */
    private List<SpecialColumnDetailEntity.GoodsPicListBean> data = new ArrayList<>();
    /**
     * 1-based comment page number. Refresh sets it to 1 and load-more increments it. A response
     * that arrives while it is 1 replaces the list instead of appending, and the detail branch
     * uses the same test to clear data.
     */
    private int index = 1;
    /**
     * Taken from the "type" intent extra, or "home" when the extra is absent.
     */
    private String type = "";
    private List<GoodsDetailMessagesListEntity.GoodsCommentListBean> goodsMessageListBeans = new ArrayList<>();
    private SpecialColumnPingllunAdapter albumpinglunAdapter;
    private TextView album_address;
    private TextView column_goods_content;
    private TextView column_sale;
    /**
     * "0" in both reply ids means the next post is a plain comment. The "item_phone_store_evaluat"
     * event fills them, and a successful post resets them to "0".
     */
    private String huifu_id = "0";
    private String huifu_nc_id = "0";
    /**
     * Action tag for the like toggle, shared by initZan and the zan branch of Reponse.
     */
    private String GOODS_ZAN_POST = "goods_zan_post_list1";
    /**
     * Read from the "postion" intent extra, defaulting to 0, and forwarded through initZan to
     * doPost together with the like request.
     */
    private int postion;
    private TextView albmen_chicun_size;

    @Override
    public int getLayout() {
        return R.layout.act_special_column_detail;
    }

    /**
     * Looks up every view, then calls initDate before initList and initCommentLis. The order
     * matters because both requests send goods_id, and goods_id stays null until initDate reads it
     * from the intent.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        album_time = findViewById(R.id.album_time);
        album_number = findViewById(R.id.album_number);
        album_size = findViewById(R.id.album_size);
        album_name = findViewById(R.id.album_name);
        album_price = findViewById(R.id.album_price);
        album_sum = findViewById(R.id.album_sum);
        album_detail_desc = findViewById(R.id.album_detail_desc);
        item_my_attention_img = findViewById(R.id.item_my_attention_img);
        item_my_attention_name = findViewById(R.id.item_my_attention_name);
        zuopinshu = findViewById(R.id.zuopinshu);
        fans_shu = findViewById(R.id.fans_shu);
        item_my_attention_img1 = findViewById(R.id.item_my_attention_img1);
        item_moment_one_collect_img = findViewById(R.id.item_moment_one_collect_img);
        post_detail_collent_img = findViewById(R.id.post_detail_collent_img);
        album_pinglun_rey = findViewById(R.id.album_pinglun_rey);
        home_heat_banner = findViewById(R.id.home_heat_banner);
        album_swipeLayout = findViewById(R.id.album_swipeLayout);
        post_details_edits = findViewById(R.id.post_details_edits);
        stopbus_diss_keyboard = findViewById(R.id.stopbus_diss_keyboard);
        album_pinglun = findViewById(R.id.album_pinglun);
        all_rel = findViewById(R.id.all_rel);
        post_details_send = findViewById(R.id.post_details_send);
        album_volume = findViewById(R.id.album_volume);
        album_all_down = findViewById(R.id.album_all_down);
        item_moment_one_collect_num = findViewById(R.id.item_moment_one_collect_num);
        item_moment_one_comment_num = findViewById(R.id.item_moment_one_comment_num);
        item_moment_one_comment_img = findViewById(R.id.item_moment_one_comment_img);
        album_zan=findViewById(R.id.album_zan);
        album_detail_mote=findViewById(R.id.album_detail_mote);
        zhuanfashu=findViewById(R.id.zhuanfashu);
        album_share=findViewById(R.id.album_share);
        phone_down=findViewById(R.id.phone_down);
        album_detail_title=findViewById(R.id.album_detail_title);
        item_momentwo_lin=findViewById(R.id.item_momentwo_lin);
        album_address=findViewById(R.id.album_address);
        column_goods_content=findViewById(R.id.column_goods_content);
        column_sale=findViewById(R.id.column_sale);
        phone_yunpan=findViewById(R.id.phone_yunpan);
        albmen_chicun_size=findViewById(R.id.albmen_chicun_size);
        column_sale_lin=findViewById(R.id.column_sale_lin);
        initDate();
        initList();
        initCommentLis();
    }

    /**
     * Registers click listeners, reads type, goods_id and postion from the intent, and binds the
     * comment RecyclerView to goodsMessageListBeans. It also installs the refresh, load-more and
     * input-focus listeners.
     */
    private void initDate() {
        postion=getIntent().getIntExtra("postion",0);
        album_zan.setOnClickListener(this);
        all_rel.setOnClickListener(this);
        post_details_send.setOnClickListener(this);
        album_all_down.setOnClickListener(this);
        album_share.setOnClickListener(this);
        phone_down.setOnClickListener(this);
        item_my_attention_img1.setOnClickListener(this);
        item_momentwo_lin.setOnClickListener(this);
        item_my_attention_img.setOnClickListener(this);
        phone_yunpan.setOnClickListener(this);
        bindExit();
        type = getIntent().getStringExtra("type");
        if (type==null){
            type = "home";
        }
        goods_id = getIntent().getStringExtra("goods_id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The comment list gets its own default LinearLayoutManager, which lays rows out
        // vertically.
        album_pinglun_rey.setLayoutManager(new LinearLayoutManager(this));
        // Reponse only changes goodsMessageListBeans in place (clear, addAll, add at 0) and then
        // notifies this adapter, so the field must keep pointing at the same list.
        albumpinglunAdapter = new SpecialColumnPingllunAdapter(this, goodsMessageListBeans);
        album_pinglun_rey.setAdapter(albumpinglunAdapter);
        album_pinglun_rey.setHasFixedSize(true);
        // With nested scrolling off, the comment list moves with the surrounding refresh layout
        // instead of scrolling by itself.
        album_pinglun_rey.setNestedScrollingEnabled(false);
        album_detail_title.setText("写真简介");


        // Pull-to-refresh reloads only the comments, not the detail. index returns to 1 so the
        // response clears the list first, and load-more is turned back on. The indicator is closed
        // right after initCommentLis returns, without waiting for the response.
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
        // Load-more asks for the next page: with index at 1 a pull-up sends page "2", and because
        // index is then not 1 the response is appended. The indicator is finished right after the
        // request is issued.
        album_swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                index++;
                initCommentLis();
                album_swipeLayout.finishLoadmore();
            }
        });
        // While the detail says comments are closed (is_pinglun "0"), gaining focus is undone at
        // once and the server's explanation is toasted. Before any detail has arrived
        // photoAlbumEntity is null, so the input stays usable.
        post_details_edits.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (photoAlbumEntity!=null&&photoAlbumEntity.getIs_pinglun().equals("0")){
                        post_details_edits.clearFocus();
                        ToastUtil.showShort(SpecialColumnDetailActivity.this,photoAlbumEntity.getIs_pinglun_text());
                    }
                }
            }
        });
    }


    /**
     *  接收数据
     *
     * @param msg
     */
    @Override
    public void Reponse(EventMsg msg) {
        // Tags are distinct, so at most one branch handles a message. The first three checks are
        // independent ifs, and the zan check heads an else-if chain for the event actions. In this
        // detail branch, any exception (bad JSON, a missing field, a null string compared with
        // equals) skips the rest of the branch and shows the toast in the catch.
        if (msg.getAction().equals(ZHUANLAN_DETAIL)) {
            try {
                SpecialColumnDetailEntity actEntity = gson.fromJson(msg.getMsg(), SpecialColumnDetailEntity.class);
                // Uses the comment page counter. A detail reload through "xieUpdate" after
                // load-more has raised index therefore leaves data as it is.
                if (index == 1) {
                    data.clear();
                }
                // Stored before the views are filled, because the banner listener, the dialogs and
                // onClick all read the entity rather than the local variable.
                photoAlbumEntity=actEntity;
                // 获得布局文件LayoutParms
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        home_heat_banner.getLayoutParams();
                // 设置图片的高度
                params.height = (Utils.getScreenWidth(this)-DisplayUtil.dp2px(this,30))*3/2;
                params.width=Utils.getScreenWidth(this)-DisplayUtil.dp2px(this,30);

                // 为View重新设置布局参数
                home_heat_banner.setLayoutParams(params);
                // is_read is saved as given, and the picture count is saved as text: 8 pictures
                // are stored as "8".
                Utils.saveMsg(SpecialColumnDetailActivity.this, "Special_IsRead",photoAlbumEntity.getGoods_detail().getIs_read());
                Utils.saveMsg(SpecialColumnDetailActivity.this, "Special_size",photoAlbumEntity.getGoods_pic_list().size()+"");
                // is_pay "1" shows the bought style with no click handler added. Any other value
                // shows sale plus the buy label and registers column_sale with this activity,
                // whose handler opens down_tiao_url. No branch removes a listener once it has been
                // set.
                if (photoAlbumEntity.getIs_pay().equals("1")) {
                                column_sale_lin.setBackground(getResources().getDrawable(R.drawable.shape_spceial_colum_yigoumai));
                    column_sale.setText("已购买");
                    column_sale.setTextColor(getResources().getColor(R.color.yigoumai));
                                } else {
                                    column_sale_lin.setBackground(getResources().getDrawable(R.drawable.shape_spceial_colum_goumai));
                    column_sale.setText(actEntity.getGoods_detail().getSale() + "购买");
                    column_sale.setOnClickListener(this);
                    column_sale.setTextColor(getResources().getColor(R.color.new_home_cate_text_bg));
                }
                // Pages come straight from goods_pic_list, one EventLocalImageHolderView per
                // picture, and looping is on.
                home_heat_banner.setCanLoop(true);
                home_heat_banner.setPages(
                        new CBViewHolderCreator<EventLocalImageHolderView>() {
                            @Override
                            public EventLocalImageHolderView createHolder() {
                                return new EventLocalImageHolderView();
                            }
                        },photoAlbumEntity.getGoods_pic_list());
                home_heat_banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                //设置点击监听
                home_heat_banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                            // Three cases. is_read "1" opens the browser on every picture with
                            // is_free "0". Otherwise any picture except the last opens it with
                            // is_free "1" and jinpin "1". The last picture shows the server's
                            // prompt instead. With 5 pictures and is_read "0", positions 0 to 3
                            // open the browser and position 4 shows the dialog.
                            if(actEntity.getGoods_detail().getIs_read().equals("1")){
                                Intent intent = new Intent();
                                intent.setClass(SpecialColumnDetailActivity.this, HomePhotoBrowse.class);
                                List<String> imgStringUrl = new ArrayList<>();
                                for (int i = 0; i < actEntity.getGoods_pic_list().size(); i++) {
                                    // Each full URL is the stored "imgUrl" prefix followed by the
                                    // picture's thumb_img. The list goes to the browser as a JSON
                                    // array, and the tapped position goes as a string.
                                    imgStringUrl.add(Utils.getMsg(SpecialColumnDetailActivity.this, "imgUrl") + actEntity.getGoods_pic_list().get(i).getThumb_img());
                                }
                                intent.putExtra("SHOW_PIC", new Gson().toJson(imgStringUrl));
                                intent.putExtra("name", "album");
                                intent.putExtra("LOCATION", position + "");
                                intent.putExtra("is_free","0");
                                intent.putExtra("is_chajia","0");
                                intent.putExtra("type_message",actEntity.getGoods_detail().getType_message());
                                intent.putExtra("type_queding",actEntity.getGoods_detail().getType_queding());
                                intent.putExtra("is_read",actEntity.getGoods_detail().getIs_read());
                                intent.putExtra("tiao_url",actEntity.getGoods_detail().getTiao_url());
                                intent.putExtra("jinpin","0");
                                // In this read branch "size" comes from data.size()-1, while the
                                // branch below uses the picture count minus one.
                                intent.putExtra("size",data.size()-1);
                                startActivity(intent);
                            }else if(position < actEntity.getGoods_pic_list().size()-1){
                                Intent intent = new Intent();
                                intent.setClass(SpecialColumnDetailActivity.this, HomePhotoBrowse.class);
                                List<String> imgStringUrl = new ArrayList<>();
                                for (int i = 0; i < actEntity.getGoods_pic_list().size(); i++) {
                                    imgStringUrl.add(Utils.getMsg(SpecialColumnDetailActivity.this, "imgUrl") + actEntity.getGoods_pic_list().get(i).getThumb_img());
                                }
                                intent.putExtra("SHOW_PIC", new Gson().toJson(imgStringUrl));
                                intent.putExtra("name", "album");
                                intent.putExtra("LOCATION", position + "");
                                intent.putExtra("is_free","1");
                                intent.putExtra("is_chajia","0");
                                intent.putExtra("is_read",actEntity.getGoods_detail().getIs_read());
                                intent.putExtra("jinpin","1");
                                intent.putExtra("type_message",actEntity.getGoods_detail().getType_message());
                                intent.putExtra("type_queding",actEntity.getGoods_detail().getType_queding());
                                intent.putExtra("tiao_url",actEntity.getGoods_detail().getTiao_url());
                                intent.putExtra("type_title",actEntity.getGoods_detail().getType_title());
                                intent.putExtra("size",actEntity.getGoods_pic_list().size()-1);
                                startActivity(intent);
                            }else {
                                // The dialog text and button label come from type_message and
                                // type_queding. The button opens ActivityShow at the stored
                                // "access_url" prefix plus tiao_url and then closes the dialog.
                                final Dialog dialog= new Dialog(SpecialColumnDetailActivity.this, R.style.dialog);
                                View dia1=LayoutInflater.from(SpecialColumnDetailActivity.this).inflate(R.layout.dialog_new_text,null);
                                dialog.setContentView(dia1);
                                TextView go=dia1.findViewById(R.id.go);
                                TextView text=dia1.findViewById(R.id.text);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                text.setText(actEntity.getGoods_detail().getType_message());
                                go.setText(actEntity.getGoods_detail().getType_queding());
                                go.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.setClass(SpecialColumnDetailActivity.this, ActivityShow.class);
                                        intent.putExtra("URL", Utils.getMsg(SpecialColumnDetailActivity.this, "access_url") + actEntity.getGoods_detail().getTiao_url());
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getWindow().setGravity(Gravity.CENTER);
                                WindowManager.LayoutParams p =dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                                // The dialog spans the screen minus 40dp. If dip2px gives 120px
                                // for 40dp on a 1080px screen, the width is 960, and the height
                                // wraps the content.
                                p.width = Utils.getScreenWidth(SpecialColumnDetailActivity.this)-Utils.dip2px(SpecialColumnDetailActivity.this,40);
                                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dialog.getWindow().setAttributes(p);
                                dialog.show();
                            }
                    }
                });
                // Paging stays manual: automatic turning is stopped after the pages are set.
                home_heat_banner.stopTurning();
                // An empty goods_content hides the text view entirely, so it leaves no blank gap.
                if (!actEntity.getGoods_detail().getGoods_content().isEmpty()){
                    column_goods_content.setVisibility(View.VISIBLE);
                    column_goods_content.setText(actEntity.getGoods_detail().getGoods_content());
                }else {
                    column_goods_content.setVisibility(View.GONE);
                }
                // The header text is set twice in this branch, first from goods_name and then from
                // dingbu_title further down.
                setHeadName(actEntity.getGoods_detail().getGoods_name());
                // album_time and album_address both show diqu.
                album_time.setText(actEntity.getGoods_detail().getDiqu());
                album_number.setText(actEntity.getGoods_detail().getPic_num());
                album_size.setText(actEntity.getGoods_detail().getDownload_size());
                album_name.setText(actEntity.getGoods_detail().getGoods_name());
                album_sum.setText("下载量:"+actEntity.getGoods_detail().getDown_count());
                setHeadName(actEntity.getGoods_detail().getDingbu_title());

                album_address.setText(actEntity.getGoods_detail().getDiqu());
                albmen_chicun_size.setText(actEntity.getGoods_detail().getFenbianlv());
                // is_zan "0" means not liked and shows the outline icon. Every other value shows
                // the red icon.
                if(actEntity.getIs_zan().equals("0")){
                    item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention21);
                }else{
                    item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention_red2);
                }
                // Concatenating with "" turns a numeric count into text. setText given a bare int
                // would instead look it up as a string resource id.
                item_moment_one_collect_num.setText(""+actEntity.getGoods_detail().getZan_count());
                item_moment_one_comment_num.setText(""+actEntity.getGoods_detail().getMessage_count());
               zhuanfashu.setText(actEntity.getGoods_detail().getLiulanliang());

            } catch (Exception e) {
                ToastUtil.showLong(this, "数据异常");

            }
        }
        // Status "20000" carries a page of comments: page 1 replaces the list and later pages are
        // appended. "20001" and any other status change nothing, and parse errors are dropped
        // silently.
        if(msg.getAction().equals(GOODS_DETAIL_MESSAGES_LIST)){
            try {
                GoodsDetailMessagesListEntity listEntity=gson.fromJson(msg.getMsg(), GoodsDetailMessagesListEntity.class);
                if (listEntity.getStatus().equals("20000")) {
                    if (index == 1) {
                        goodsMessageListBeans.clear();
                    }
                    goodsMessageListBeans.addAll(listEntity.getGoods_comment_list());
                    albumpinglunAdapter.notifyDataSetChanged();
                } else if (listEntity.getStatus().equals("20001")) {
                }
            }catch (Exception e){

            }
        }

        // A successful post is shown at once by building a list row from return_arr, without
        // reloading the comment list.
        if(msg.getAction().equals(ADD_GOODS_MESSAGES)){
            try {
                AddGoodsMessageEntity listEntity=gson.fromJson(msg.getMsg(), AddGoodsMessageEntity.class);
                GoodsDetailMessagesListEntity.GoodsCommentListBean bean=new GoodsDetailMessagesListEntity.GoodsCommentListBean();
                if (listEntity.getStatus().equals("20000")) {
                    bean.setNc_id(listEntity.getReturn_arr().getNc_id());
                    bean.setGoods_id(listEntity.getReturn_arr().getGoods_id());
                    // The row's huifu_id is filled from the returned huifu_nc_id.
                    bean.setHuifu_id(listEntity.getReturn_arr().getHuifu_nc_id());
                    bean.setContent(listEntity.getReturn_arr().getContent());
                    bean.setAdd_time(listEntity.getReturn_arr().getAdd_time());
                    bean.setNick_id(listEntity.getReturn_arr().getNick_id());
                    bean.setNick_name(listEntity.getReturn_arr().getNick_name());
                    bean.setNick_img(listEntity.getReturn_arr().getNick_img());
                    bean.setHuifu_name(listEntity.getReturn_arr().getHuifu_name());
                    bean.setYuan_content(listEntity.getReturn_arr().getYuan_content());
                    // Inserted at index 0 so the new comment appears at the top, whichever comment
                    // page is loaded.
                    goodsMessageListBeans.add(0,bean);
                    albumpinglunAdapter.notifyDataSetChanged();
                    ToastUtil.show(this,listEntity.getToast(),Toast.LENGTH_LONG);
                    // Clearing the text, the default hint and the reply ids end any reply mode in
                    // the input.
                    huifu_id = "0";
                    huifu_nc_id = "0";
                    post_details_edits.setText("");
                    post_details_edits.setHint("献上你的一条评论吧");
                    post_details_edits.setFocusable(true);
                    // The keyboard is hidden through the decor view's window token, which works
                    // whichever view currently has focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                }
            }catch (Exception e){

            }
        }

        // Only status "20000" updates the UI. type_end "in" marks the item liked and adds one to
        // the count, and "out" marks it unliked and subtracts one. Both the displayed number and
        // the stored zan_count change, so the next toggle starts from the new value. For example,
        // 12 becomes 13 after "in" and returns to 12 after "out".
        if (msg.getAction().equals(GOODS_ZAN_POST)){
            GoodsZanPostEntity entity = gson.fromJson(msg.getMsg(), GoodsZanPostEntity.class);
            try {
                if (entity.getStatus().equals("20000")) {
                    // The displayed number is computed from the old count before setZan_count
                    // stores the incremented value, so both agree.
                    if(entity.getType_end().equals("in")){
                        item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention_red2);
                        photoAlbumEntity.setIs_zan("1");
                        item_moment_one_collect_num.setText(""+(photoAlbumEntity.getGoods_detail().getZan_count()+1));
                        photoAlbumEntity.getGoods_detail().setZan_count(photoAlbumEntity.getGoods_detail().getZan_count()+1);
                        ToastUtil.showShort(this,"点赞成功");
                    }
                    if(entity.getType_end().equals("out")){
                        // The unliked icon set here is me_attention211, while the detail response
                        // uses me_attention21 for the same state.
                        item_moment_one_collect_img.setBackgroundResource(R.mipmap.me_attention211);
                        item_moment_one_collect_num.setText(""+(photoAlbumEntity.getGoods_detail().getZan_count()-1));
                        photoAlbumEntity.getGoods_detail().setZan_count(photoAlbumEntity.getGoods_detail().getZan_count()-1);
                        photoAlbumEntity.setIs_zan("0");
                        ToastUtil.showShort(this,"取消成功");
                    }
                }
            }catch (Exception e){

            }
        }else if (msg.getAction().equals("item_phone_store_evaluat")) {
            try{
                // The message is split on the separator pattern into the name to show in the hint
                // (ss[0]), the id stored in huifu_nc_id (ss[1]) and the id stored in huifu_id
                // (ss[2]). A message with fewer than three parts throws, and the catch only logs.
                String[] ss = msg.getMsg().split("\\,a.b,a.");
                huifu_id = ss[2];
                huifu_nc_id = ss[1];
                post_details_edits.setHint("回复:" + ss[0]);
                post_details_edits.setFocusable(true);
                post_details_edits.setFocusableInTouchMode(true);
                post_details_edits.requestFocus();
                // The input is made focusable, focused and given a visible keyboard, so the user
                // can type the reply straight away.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }catch (Exception e){
                Log.d("1","1");
            }
        }else if (msg.getAction().equals("home_photo_tanchuang")){
            // Shows the same prompt as tapping the last banner picture, using the stored detail.
            // Before any detail has arrived, photoAlbumEntity is null here.
            final Dialog dialog= new Dialog(this, R.style.dialog);
            View dia1=LayoutInflater.from(this).inflate(R.layout.dialog_new_text,null);
            dialog.setContentView(dia1);
            TextView go=dia1.findViewById(R.id.go);
            TextView text=dia1.findViewById(R.id.text);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            text.setText(photoAlbumEntity.getGoods_detail().getType_message());
            go.setText(photoAlbumEntity.getGoods_detail().getType_queding());
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(SpecialColumnDetailActivity.this, ActivityShow.class);
                    intent.putExtra("URL", Utils.getMsg(SpecialColumnDetailActivity.this, "access_url") + photoAlbumEntity.getGoods_detail().getTiao_url());
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams p =dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = Utils.getScreenWidth(SpecialColumnDetailActivity.this)-Utils.dip2px(SpecialColumnDetailActivity.this,40);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(p);
            dialog.show();

        }else if (msg.getAction().equals("xieUpdate")) {
            // Requests the detail again. The comment list and index are left untouched.
            initList();
        }

    }

    /**
     * 解析列表数据
     */
    private void initList() {
        // Signing scheme shared by all four requests: the same key/value pairs that go into params
        // are also collected in ss, passed through MD5.stringSort, followed by the app key, hashed
        // with MD5.MD5Encode, and sent as "sign". Adding a field to params without adding it to ss
        // changes what the signature covers.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(SpecialColumnDetailActivity.this, "user_id"));
        String[][] ss = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"user_uniq", getUserUniq(this)}, {"appid", "YOUR_APP_ID"}, {"goods_id", goods_id}, {"user_id", Utils.getMsg(SpecialColumnDetailActivity.this, "user_id")}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(ss) + "YOUR_APP_KEY", ""));
        // The detail response comes back through Reponse under the ZHUANLAN_DETAIL tag.
        model.doPost(AppApplication.url + "portrait/zhuanlan_detail", params, ZHUANLAN_DETAIL, null, SpecialColumnDetailActivity.this);
    }

    private void initCommentLis() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(SpecialColumnDetailActivity.this, "user_id"));
        // The current index is sent as text, so page 1 is "1". The same value is listed in ss so
        // that it is covered by the signature.
        params.put("page", "" + index);
        String[][] ss = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"user_uniq", getUserUniq(this)}, {"appid", "YOUR_APP_ID"}, {"page", "" + index}, {"goods_id", goods_id}, {"user_id", Utils.getMsg(SpecialColumnDetailActivity.this, "user_id")}};

        params.put("sign", MD5.MD5Encode(MD5.stringSort(ss) + "YOUR_APP_KEY", ""));
        model.doPost(AppApplication.url + "portrait/goods_detail_comment_list", params, GOODS_DETAIL_MESSAGES_LIST, null, SpecialColumnDetailActivity.this);
    }

    //添加评论
    private void addGoodsMessages() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(SpecialColumnDetailActivity.this, "user_id"));
        // The raw text is posted here, while the signature below is computed over its URL-encoded
        // form.
        params.put("content", post_details_edits.getText().toString());
        params.put("huifu_nc_id", huifu_nc_id);
        params.put("huifu_id", huifu_id);
        String[][] ss = new String[][]{};
        try {
            // Java guarantees that UTF-8 is supported, so URLEncoder.encode with "UTF-8" does not
            // reach the catch in practice. If it did, ss would stay the empty array declared
            // above.
            ss = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"huifu_nc_id", huifu_nc_id}, {"huifu_id", huifu_id}, {"user_uniq", getUserUniq(this)}, {"appid", "YOUR_APP_ID"}, {"content", URLEncoder.encode(post_details_edits.getText().toString(), "UTF-8")}, {"goods_id", goods_id}, {"user_id", Utils.getMsg(SpecialColumnDetailActivity.this, "user_id")}};
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        params.put("sign", MD5.MD5Encode(MD5.stringSort(ss) + "YOUR_APP_KEY", ""));
        model.doPost(AppApplication.url + "portrait/goods_comment_post", params, ADD_GOODS_MESSAGES, null, SpecialColumnDetailActivity.this);
    }
    //点赞和取消点赞
    private void initZan(String goods_id, final int position, String type_in) {
        // type_in "1" asks to like and "2" asks to cancel, as chosen in onClick from is_zan.
        // Unlike the other requests, user_id comes from getUid. position is passed to doPost as an
        // extra argument.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", getUid(this));
        params.put("user_uniq", getUserUniq(this));
        params.put("type_in", type_in);
        String[][] ss = new String[][]{{"timestamp", VerifyUtil.SystemDatas()}, {"user_uniq", getUserUniq(this)}, {"type_in", type_in}, {"appid", "YOUR_APP_ID"}, {"goods_id", goods_id}, {"user_id", getUid(this)}};
        params.put("sign", MD5.MD5Encode(MD5.stringSort(ss) + "YOUR_APP_KEY", ""));
        model.doPost(AppApplication.url + "portrait/goods_zan", params, GOODS_ZAN_POST, null, this, position);

    }

    /**
     * Found in initView and given the fixed section title in initDate.
     */
    private TextView album_detail_title;

    @Override
    public void onClick(View view) {

        // Every case reads the view id. Views without their own case fall through the switch and
        // do nothing.
        switch (view.getId()) {
            case R.id.album_zan:
                // The detail must have loaded first, because the current like state and goods id
                // both come from photoAlbumEntity; before that a tap does nothing.
                if (photoAlbumEntity == null) {
                    break;
                }
                if(photoAlbumEntity.getIs_zan().equals("0")){
                    // The request is chosen from the stored like state: "0" sends "1" to like, and
                    // any other value sends "2" to cancel.
                    initZan(photoAlbumEntity.getGoods_detail().getGoods_id(),postion,"1");
                }else {
                    initZan(photoAlbumEntity.getGoods_detail().getGoods_id(), postion, "2");
                }
                break;
            case R.id.album_all_down://全部下载

                // The dialog tells the user a link has been copied, but the copy happens only when
                // "open" is tapped and the shopping app is installed. Tapping "open" before any
                // detail has arrived makes the copy step throw inside its try, and the app is
                // launched anyway.
                final Dialog taobaoDialog = new Dialog(this, R.style.dialog);
                View taobaoView = LayoutInflater.from(this).inflate(R.layout.dialog_go_taoabo, null);
                taobaoDialog.setContentView(taobaoView);
                TextView taobaoCancel = taobaoView.findViewById(R.id.cancel);
                TextView gotaobao = taobaoView.findViewById(R.id.go);
                TextView taobaoText = taobaoView.findViewById(R.id.text);
                taobaoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                taobaoText.setText("宝贝链接已复制成功哦~");
                gotaobao.setText("打开淘宝");
                gotaobao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the app is present, kouling is placed on the clipboard, then its
                        // welcome screen is started. When it is missing, only a toast is shown.
                        // The dialog closes in both cases.
                        if (BaseActivity.checkPackage("com.taobao.taobao")) {
                            try {
                                ClipboardManager mClipboardManager =
                                        (ClipboardManager) getSystemService(
                                                CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText(
                                        "data", photoAlbumEntity.getGoods_detail().getKouling());
                                //将ClipData内容放到系统剪贴板里。
                                mClipboardManager.setPrimaryClip(
                                        mClipData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.setAction("Android.intent.action.VIEW");
                            intent.setClassName("com.taobao.taobao",
                                    "com.taobao.tao.welcome.Welcome");
                            // FLAG_ACTIVITY_NEW_TASK starts the other app's screen in its own task
                            // instead of stacking it on this activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SpecialColumnDetailActivity.this, "请安装手机淘宝", Toast.LENGTH_SHORT).show();
                        }
                        taobaoDialog.dismiss();
                    }
                });
                taobaoCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        taobaoDialog.dismiss();
                    }
                });
                taobaoDialog.getWindow().setGravity(Gravity.CENTER);
                // Full screen width, and height at 24/39 of the width. A 1080px screen gives
                // 1080*24/39 = 664px after integer division.
                taobaoDialog.getWindow().setLayout(Utils.getScreenWidth(this), Utils.getScreenWidth(this) * 24 / 39);
                taobaoDialog.show();
                break;
            case R.id.column_sale://购买
                // Only reachable after a detail response has marked the item unpaid, since that is
                // the only place column_sale receives this listener.
                Intent intent1=new Intent();
                intent1.setClass(this, ActivityShow.class);
                intent1.putExtra("URL", Utils.getMsg(this, "access_url") + photoAlbumEntity.getGoods_detail().getDown_tiao_url());
                startActivity(intent1);
                break;
            case R.id.all_rel:
                // Tapping the page background hides the keyboard. peekDecorView can return null
                // before the window is built, which the check covers.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏输入法
                View view2 = getWindow().peekDecorView();
                if (view2 != null) {
                    imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                break;
            case R.id.album_pinglun://评论
                // Focuses the comment input and asks for the keyboard. The focus listener in
                // initDate still applies, so comments closed by the server undo the focus.
                post_details_edits.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(post_details_edits, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.post_details_send://发布评论
                // Only an empty input is refused; text made of spaces still counts as content and
                // is posted.
                if (post_details_edits.getText().toString().length() > 0) {
                    addGoodsMessages();
                } else {
                    ToastUtil.showShort(SpecialColumnDetailActivity.this, "献上你的一条评论吧");
                }
                break;
            case R.id.item_momentwo_lin:
                    // Same keyboard dismissal as the background tap, for taps on
                    // item_momentwo_lin.
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏输入法
                    View view3 = getWindow().peekDecorView();
                    if (view3 != null) {
                        imm1.hideSoftInputFromWindow(view3.getWindowToken(), 0);
                    }
                break;
            case R.id.phone_down://确认下载

                // is_down "1" offers the batch download screen. Any other value shows the server's
                // message and links to the down_tiao_url page. Before the detail has come, nothing.
                if (photoAlbumEntity!=null&&photoAlbumEntity.getGoods_detail().getIs_down().equals("1")) {
                    final Dialog dialog2 = new Dialog(this, R.style.dialog);
                    View dia20 = LayoutInflater.from(this).inflate(R.layout.dialog_go_taoabo, null);
                    dialog2.setContentView(dia20);
                    TextView godown2 = dia20.findViewById(R.id.go);
                    TextView text2 = dia20.findViewById(R.id.text);

                    TextView cancel = dia20.findViewById(R.id.cancel);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text2.setText("是否前往下载");
                    godown2.setText("去下载");
                    godown2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Opens the batch-download screen for the goods_id this activity was
                            // started with, marked free.
                            Intent intent = new Intent(SpecialColumnDetailActivity.this, PhotoAlbumActivity.class);
                            intent.putExtra("goods_id", goods_id);
                            intent.putExtra("goodname","批量下载");
                            intent.putExtra("is_free","1");
                            startActivity(intent);
                            dialog2.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams p2 = dialog2.getWindow().getAttributes();  //获取对话框当前的参数值
                    // This dialog is narrower, at the screen width minus 100dp, where the other
                    // dialogs use 40dp.
                    p2.width = Utils.getScreenWidth(this) - Utils.dip2px(this, 100);
                    p2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog2.getWindow().setAttributes(p2);
                    dialog2.show();
                } else if (photoAlbumEntity!=null) {
                    final Dialog downDialog= new Dialog(this, R.style.dialog);
                    View downView=LayoutInflater.from(this).inflate(R.layout.dialog_new_text,null);
                    downDialog.setContentView(downView);
                    TextView go=downView.findViewById(R.id.go);
                    TextView text=downView.findViewById(R.id.text);
                    downDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Text, button label and target come from the down_* fields of the detail.
                    text.setText(photoAlbumEntity.getGoods_detail().getDown_type_message());
                    go.setText(photoAlbumEntity.getGoods_detail().getDown_type_queding());
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(SpecialColumnDetailActivity.this, ActivityShow.class);
                            intent.putExtra("URL", Utils.getMsg(SpecialColumnDetailActivity.this, "access_url") + photoAlbumEntity.getGoods_detail().getDown_tiao_url());
                            startActivity(intent);
                            downDialog.dismiss();
                        }
                    });
                    downDialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams p =downDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = Utils.getScreenWidth(this)-Utils.dip2px(this,40);
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    downDialog.getWindow().setAttributes(p);
                    downDialog.show();
                }
                break;
            case R.id.phone_yunpan://网盘
                // is_wangpan "1" shows the cloud-drive link and code. Any other value shows the
                // server's message and links to the down_tiao_url page. Before the detail has come,
                // nothing.
                if (photoAlbumEntity!=null&&photoAlbumEntity.getGoods_detail().getIs_wangpan().equals("1")){
                    final  Dialog dialog1=new Dialog(this, R.style.dialog);
                    View dia=LayoutInflater.from(this).inflate(R.layout.dialog_wangpan,null);
                    dialog1.setContentView(dia);
                    TextView go1=dia.findViewById(R.id.go);
                    TextView title=dia.findViewById(R.id.title);
                    TextView link=dia.findViewById(R.id.wangpan_lianjie);
                    TextView code=dia.findViewById(R.id.decs);
                    TextView cancel=dia.findViewById(R.id.cancel);
                    // The title, link and extraction code shown all come from wangpan_array of the
                    // stored detail.
                    title.setText(photoAlbumEntity.getWangpan_array().getTitle());
                    link.setText(photoAlbumEntity.getWangpan_array().getContent());
                    code.setText(photoAlbumEntity.getWangpan_array().getCode());
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The confirm button copies the link text, toasts and closes the dialog.
                    go1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                //获取剪贴板管理器：mClipboardManager
                                ClipboardManager mClipboardManager =
                                        (ClipboardManager) getSystemService(
                                                CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText(
                                        "data", photoAlbumEntity.getWangpan_array().getContent());
                                //将ClipData内容放到系统剪贴板里。
                                mClipboardManager.setPrimaryClip(
                                        mClipData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(SpecialColumnDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                            dialog1.dismiss();
                        }
                    });
                    // The cancel button also copies something, the extraction code, before showing
                    // the same toast and closing.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //获取剪贴板管理器：mClipboardManager
                            try {
                                ClipboardManager mClipboardManager =
                                        (ClipboardManager) getSystemService(
                                                CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText(
                                        "data", photoAlbumEntity.getWangpan_array().getCode());
                                //将ClipData内容放到系统剪贴板里。
                                mClipboardManager.setPrimaryClip(
                                        mClipData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(SpecialColumnDetailActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                            dialog1.dismiss();
                        }
                    });
                    dialog1.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams p1 =dialog1.getWindow().getAttributes();  //获取对话框当前的参数值
                    p1.width = Utils.getScreenWidth(this)-Utils.dip2px(this,40);
                    p1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog1.getWindow().setAttributes(p1);
                    dialog1.show();

                }else if (photoAlbumEntity!=null) {
                    // The cloud-drive message and button label come from the wangpan_* fields, but
                    // the button opens the same down_tiao_url page as the download prompt.
                    final Dialog dialog2 = new Dialog(this, R.style.dialog);
                    View dia2 = LayoutInflater.from(this).inflate(R.layout.dialog_new_text, null);
                    dialog2.setContentView(dia2);
                    TextView go = dia2.findViewById(R.id.go);
                    TextView text1 = dia2.findViewById(R.id.text);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    text1.setText(photoAlbumEntity.getGoods_detail().getWangpan_type_message());
                    go.setText(photoAlbumEntity.getGoods_detail().getWangpan_type_queding());
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(SpecialColumnDetailActivity.this, ActivityShow.class);
                            intent.putExtra("URL", Utils.getMsg(SpecialColumnDetailActivity.this, "access_url") + photoAlbumEntity.getGoods_detail().getDown_tiao_url());
                            startActivity(intent);
                            dialog2.dismiss();
                        }
                    });
                    dialog2.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams p2 = dialog2.getWindow().getAttributes();  //获取对话框当前的参数值
                    p2.width = Utils.getScreenWidth(this) - Utils.dip2px(this, 40);
                    p2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog2.getWindow().setAttributes(p2);
                    dialog2.show();
                }
                break;
        }
    }
}
