/*
 * Shows one album from the "goods_id" extra, with its comments paged and new comments posted.
 * initView fires two signed requests: the detail and page 1 of the comments. Each reply comes back
 * through Reponse, routed by its action string. The detail reply refills the pics list that both
 * picture adapters share and rebuilds those adapters, and showPics mounts one of them on the
 * single picture list. A posted comment carries the reply target held in huifu_id and huifu_nc_id;
 * an "item_phone_store_evaluat" event sets that target and a posted comment resets it.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fir.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.AddGoodsMessageEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.GoodsDetailMessagesListEntity;
import com.talberia.shenshi.Bean.PhotoAlbumEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.AlbumpinglunAdapter;
import com.talberia.shenshi.adapter.PhoneAlbumAdapter;
import com.talberia.shenshi.adapter.PhoneAlbumDetailAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 写真详情: the album's text, its pictures (a preview grid, or a list with downloads; past the free
 * ones they stay locked until bought) and its comments, with commenting and replying. Downloads go
 * to PhotoAlbumActivity.
 */
public class PhoneAlbumDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action keys each request is sent with; the reply's EventMsg carries the same key, which is
     * how Reponse tells the replies apart.
     */
    private static final String GOODS_DETAIL = "album_goods_detail";
    private static final String COMMENT_LIST = "album_comment_list";
    private static final String COMMENT_POST = "album_comment_post";
    /**
     * Both come from the launching intent; goods_id is signed into every request, and both are
     * handed on to the picture adapters and to PhotoAlbumActivity.
     */
    private String goods_id, type;
    private TextView album_name, album_content, album_info, album_tab_preview, album_tab_down;
    private EditText album_edit;
    private RecyclerView album_pic_list;
    private SmartRefreshLayout album_swipeLayout;
    /**
     * Null until the first detail reply parses; the tab buttons and goDown check it before use.
     */
    private PhotoAlbumEntity entity;
    /**
     * Rebuilt on each detail reply and null before the first one, so nothing may mount them
     * earlier.
     */
    private RecyclerView.Adapter preview, downloads;
    /**
     * One list backs both picture adapters, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PhotoAlbumEntity.GoodsPicListBean> pics = new ArrayList<>();
    private List<GoodsDetailMessagesListEntity.GoodsCommentListBean> comments = new ArrayList<>();
    private AlbumpinglunAdapter commentAdapter;
    /**
     * Comment page last requested; the comment reply reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Which picture view is showing, kept so a later detail reply mounts the same one again.
     */
    private boolean grid = true;
    /**
     * Target of the next comment; "0" for both until a reply event sets them, and set back to "0"
     * once a comment is posted.
     */
    private String huifu_id = "0", huifu_nc_id = "0";

    @Override
    public int getLayout() {
        return R.layout.act_phone_album_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindExit();
        goods_id = getIntent().getStringExtra("goods_id");
        type = getIntent().getStringExtra("type");
        setHeadName(getIntent().getStringExtra("goodname"));
        album_name = findViewById(R.id.album_name);
        album_content = findViewById(R.id.album_content);
        album_info = findViewById(R.id.album_info);
        album_tab_preview = findViewById(R.id.album_tab_preview);
        album_tab_down = findViewById(R.id.album_tab_down);
        album_edit = findViewById(R.id.album_edit);
        album_pic_list = findViewById(R.id.album_pic_list);
        album_pic_list.setNestedScrollingEnabled(false);
        album_swipeLayout = findViewById(R.id.album_swipeLayout);
        RecyclerView album_pinglun_rey = findViewById(R.id.album_pinglun_rey);
        album_pinglun_rey.setNestedScrollingEnabled(false);
        album_pinglun_rey.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new AlbumpinglunAdapter(this, comments);
        album_pinglun_rey.setAdapter(commentAdapter);
        // The two tabs, send and download all go to this activity's onClick, which tells them
        // apart by id.
        for (int id : new int[]{R.id.album_tab_preview, R.id.album_tab_down, R.id.album_send, R.id.album_down}) {
            findViewById(id).setOnClickListener(this);
        }
        album_swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the requests go out, because initComments sends the current value
                // and the reply handler clears the list only when it is 1.
                page = 1;
                initDetail();
                initComments();
                album_swipeLayout.finishRefresh();
            }
        });
        album_swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page moves forward before the reply arrives; e.g. from page 2 this asks for
                // page 3, and its rows are appended.
                page++;
                initComments();
                album_swipeLayout.finishLoadmore();
            }
        });
        initDetail();
        initComments();
    }

    /**
     * Builds a request from five fixed pairs (appid, goods_id, user_id, user_uniq, timestamp)
     * followed by the caller's key/value pairs, each put both into the params and into the sign
     * rows, so the timestamp sent and the one signed are the same string. For params("page", "2")
     * the arrays get 2 / 2 + 5 = 6 rows, the sixth being {"page", "2"}; an odd count drops its
     * last element, since 3 / 2 is 1. The sign is the MD5 of MD5.stringSort's output over those
     * rows, with the key appended.
     */
    private Params params(String... pairs) {
        Params params = new Params();
        String[][] sign = new String[pairs.length / 2 + 5][];
        String[][] base = {{"appid", "YOUR_APP_ID"}, {"goods_id", goods_id}, {"user_id", getUid(this)},
                {"user_uniq", getUserUniq(this)}, {"timestamp", VerifyUtil.SystemDatas()}};
        for (int i = 0; i < sign.length; i++) {
            // Rows 0 to 4 come from base; each later row i takes pairs[(i - 5) * 2] and the
            // element after it, e.g. row 6 takes pairs[2] and pairs[3].
            sign[i] = i < 5 ? base[i] : new String[]{pairs[(i - 5) * 2], pairs[(i - 5) * 2 + 1]};
            params.put(sign[i][0], sign[i][1]);
        }
        params.put("sign", MD5.MD5Encode(MD5.stringSort(sign) + "YOUR_SIGN_SECRET", ""));
        return params;
    }

    private void initDetail() {
        new UtilsModel().doPost(AppApplication.url + "portrait/goods_detail", params(), GOODS_DETAIL, null, this);
    }

    private void initComments() {
        new UtilsModel().doPost(AppApplication.url + "portrait/goods_detail_comment_list", params("page", page + ""), COMMENT_LIST, null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        try {
            if (msg.getAction().equals(GOODS_DETAIL)) {
                entity = gson.fromJson(msg.getMsg(), PhotoAlbumEntity.class);
                PhotoAlbumEntity.GoodsDetailBean detail = entity.getGoods_detail();
                album_name.setText(detail.getGoods_name());
                album_content.setText(detail.getGoods_content());
                // E.g. a pic_num of 30, liulanliang of 120 and zan_count of 8 give "· 30 · 浏览120 ·
                // 赞8" after the region.
                album_info.setText(detail.getDiqu() + " · " + detail.getPic_num() + " · 浏览" + detail.getLiulanliang() + " · 赞" + detail.getZan_count());
                // Refilled in place because both adapters built below are given this same list.
                pics.clear();
                pics.addAll(entity.getGoods_pic_list());
                preview = new PhoneAlbumDetailAdapter(this, pics, "0", detail.getIs_read(), goods_id, type,
                        detail.getType_message(), detail.getType_queding(), detail.getTiao_url(), detail.getType_title());
                PhoneAlbumAdapter downloadAdapter = new PhoneAlbumAdapter(this, pics, "0", detail.getIs_read(), goods_id, type,
                        detail.getType_message(), detail.getType_queding(), detail.getTiao_url(), detail.getGoods_name());
                downloadAdapter.setOnDownClickListener(new PhoneAlbumAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        goDown();
                    }
                });
                downloads = downloadAdapter;
                // Mounts whichever adapter the current tab names, so a refresh keeps the user on
                // the grid or the list they chose.
                showPics(grid);
            } else if (msg.getAction().equals(COMMENT_LIST)) {
                GoodsDetailMessagesListEntity list = gson.fromJson(msg.getMsg(), GoodsDetailMessagesListEntity.class);
                // Page 1 replaces the rows, as on first load or pull to refresh; later pages are
                // appended at the end.
                if (page == 1) {
                    comments.clear();
                }
                comments.addAll(list.getGoods_comment_list());
                commentAdapter.notifyDataSetChanged();
            } else if (msg.getAction().equals(COMMENT_POST)) {
                AddGoodsMessageEntity added = gson.fromJson(msg.getMsg(), AddGoodsMessageEntity.class);
                // Only on status "20000" is the new comment shown and the box reset; either way a
                // toast follows, with the server's text or with "评论失败".
                if (added.getStatus().equals("20000")) {
                    // return_arr is written back to JSON and read as a list row, so the new
                    // comment shows at the top without reloading the list.
                    comments.add(0, gson.fromJson(gson.toJson(added.getReturn_arr()), GoodsDetailMessagesListEntity.GoodsCommentListBean.class));
                    commentAdapter.notifyDataSetChanged();
                    album_edit.setText("");
                    album_edit.setHint("献上你的一条评论吧");
                    // Reset so the next comment goes out with the "0" targets again, not to the
                    // comment just answered.
                    huifu_id = "0";
                    huifu_nc_id = "0";
                    hideInput();
                }
                ToastUtil.showShort(this, added.getStatus().equals("20000") ? added.getToast() : "评论失败");
            } else if (msg.getAction().equals("item_phone_store_evaluat")) {
                // name, nc_id and nick_id of the comment answered, as AlbumpinglunAdapter joins them.
                String[] ss = msg.getMsg().split(",a\\.b,a\\.");
                // The message splits on the literal ",a.b,a."; e.g. "x,a.b,a.12,a.b,a.7" gives
                // ["x", "12", "7"], so huifu_nc_id becomes "12", huifu_id "7" and the hint "回复:x".
                huifu_nc_id = ss[1];
                huifu_id = ss[2];
                album_edit.setHint("回复:" + ss[0]);
                album_edit.requestFocus();
            } else if (msg.getAction().equals("xieUpdate")) {
                // Reloads the detail, which rebuilds both picture adapters from the fresh data.
                initDetail();
            } else if (msg.getAction().equals("home_photo_tanchuang")) {
                // The browser was swiped onto a locked picture.
                ((PhoneAlbumDetailAdapter) preview).showBuyPrompt();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list lets its adapter go, and a download list leaves the bus.
        album_pic_list.setAdapter(null);
    }

    /** The preview grid, or the list with a download button per picture. */
    private void showPics(boolean grid) {
        // Stored first so the next detail reply remounts this same view.
        this.grid = grid;
        // The preview gets a two-column grid and the download view a single column.
        album_pic_list.setLayoutManager(grid ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        album_pic_list.setAdapter(grid ? preview : downloads);
        album_tab_preview.setSelected(grid);
        album_tab_down.setSelected(!grid);
    }

    private void goDown() {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra("goods_id", goods_id);
        // Falls back to an empty name when the detail has not loaded yet.
        intent.putExtra("goodname", entity == null ? "" : entity.getGoods_detail().getGoods_name());
        // is_free is passed on unchanged from the intent that opened this screen.
        intent.putExtra("is_free", getIntent().getStringExtra("is_free"));
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.album_tab_preview:
            case R.id.album_tab_down:
                // Ignored until the detail has loaded, since both adapters are null before then.
                if (entity != null) {
                    showPics(view.getId() == R.id.album_tab_preview);
                }
                break;
            case R.id.album_down:
                goDown();
                break;
            case R.id.album_send:
                // A user who is not logged in is sent to login, and blank or whitespace-only text
                // shows a prompt; only otherwise is the text posted with the current reply
                // targets.
                if (!isLogin(this)) {
                    goLogin(this);
                } else if (album_edit.getText().toString().trim().length() == 0) {
                    ToastUtil.showShort(this, "献上你的一条评论吧");
                } else {
                    new UtilsModel().doPost(AppApplication.url + "portrait/goods_comment_post", params("content", album_edit.getText().toString(),
                            "huifu_nc_id", huifu_nc_id, "huifu_id", huifu_id), COMMENT_POST, null, this);
                }
                break;
            default:
        }
    }
}
