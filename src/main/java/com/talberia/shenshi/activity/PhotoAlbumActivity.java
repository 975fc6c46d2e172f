/*
 * Shows one goods item's album pictures in a vertical list and saves them, one at a time or all
 * together, into a folder under the external storage's DCIM directory. Each server call builds a
 * signed parameter set and is tagged with one of the action strings that Reponse matches, so all
 * results are handled in that one method. The detail response fills the shared data list, builds
 * the adapter and records the goods name used for the title and the file names. Download taps
 * first send the goods_down request, and file transfers start only from its success answer, with
 * progress written into visible rows.
 */
package com.talberia.shenshi.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CollectEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.GoodsDownDetailEntity;
import com.talberia.shenshi.Bean.GoodsDownEntity;
import com.talberia.shenshi.Bean.RemoveCollectEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.adapter.PhoneDownAlbumAdapter;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private String GOODS_DETAIL = "goods_down_detail";
    /**
     * Holds the picture rows; the same list object is handed to every adapter, so clearing or
     * adding here changes what the list shows once the adapter is notified.
     */
    private List<GoodsDownDetailEntity.GoodsDownPicListBean> data = new ArrayList<>();
    private String is_free;
    /**
     * Stays 1 in this class, so each detail response clears the list before adding the new
     * pictures.
     */
    private int index = 1;
    private String goods_id;
    /**
     * Set by the detail response; onClick reads its is_down flag, so the all-download path expects
     * the details to have arrived.
     */
    private GoodsDownDetailEntity goodsDownDetail;
    private PhoneDownAlbumAdapter adapter;
    private String USER_COLLECT_DETAIL = "user_collect_detail";
    private String USER_COLLECT = "user_collect";
    private String REMOVE_USER_COLLECT = "remove_user_collect";
    private String GOODS_DOWN = "goods_down";
    /**
     * "0" means the next tap of the bookmark button adds a bookmark, "1" means it removes one.
     */
    private String isCollent = "0";
    /**
     * Selects which detail endpoint initList posts to; initView falls back to "home1" when the
     * intent carries none.
     */
    private String type = "";
    private TextView all_down;
    /**
     * True when the pending goods_down request came from the all-download button, false when it
     * came from a single row.
     */
    private boolean isAll = false;
    /**
     * Row index for a single download, read only when isAll is false.
     */
    private int downPosition = 0;
    /**
     * Request code sent with the storage permission request.
     */
    private static final int REQUEST_PERMISSION = 0;

    @Override
    public int getLayout() {
        return R.layout.act_phone_album;
    }


    /**
     * Views are looked up before initData, which attaches a listener to all_down and a layout
     * manager to the list, and initData reads goods_id before initList sends it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.home_list);
        type = getIntent().getStringExtra("type");
        all_down = findViewById(R.id.all_down);
        if (type == null) {
            type = "home1";
        }
        initData();
        initList();

        requestPermission();
    }

    //获取权限
    private void requestPermission() {
        // Write access to external storage is asked for at start, since downloads are saved under
        // DCIM.
        ActivityCompat.requestPermissions(PhotoAlbumActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    private void initData() {
        bindExit();
        all_down.setOnClickListener(this);
        is_free = getIntent().getStringExtra("is_free");
        goods_id = getIntent().getStringExtra("goods_id");
        // The layout manager has to be a LinearLayoutManager, because the download callbacks cast
        // it to find the visible rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Checks the message's action against each request tag in turn; parse errors in the detail and
     * download branches are caught and ignored, leaving the screen as it was.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(GOODS_DETAIL)) {
            try {
                GoodsDownDetailEntity entity = gson.fromJson(msg.getMsg(), GoodsDownDetailEntity.class);
                if (index == 1) {
                    data.clear();
                }
                goodsDownDetail = entity;
                // Kept in a field because down uses it for folder and file names; the name "Lotus"
                // gives DCIM/Lotus/Lotus3.jpg for the third row.
                name = entity.getGoods_detail().getGoods_name();
                // A fresh adapter is created and attached on each detail response, all sharing
                // data, and the click listener below is set on this new one.
                adapter = new PhoneDownAlbumAdapter(this, data, name);
                mRecyclerView.setAdapter(adapter);
                data.addAll(entity.getGoods_down_pic_list());
                adapter.notifyDataSetChanged();
                setHeadName(entity.getGoods_detail().getGoods_name());
                // "0" hides the all-download button; any other value shows it.
                if (entity.getIs_all_down().equals("0")) {
                    all_down.setVisibility(View.GONE);
                } else {
                    all_down.setVisibility(View.VISIBLE);
                }
                // A row's download tap does not fetch the file directly; it records the row and
                // sends the goods_down request first.
                adapter.setOnDownClickListener(new PhoneDownAlbumAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // isAll and downPosition must be set before the request, because the GOODS_DOWN
                        // response reads them to decide what to download.
                        isAll = false;
                        downPosition = position;
                        initGoodDown();
                    }
                });
            } catch (Exception e) {

            }
        }
        // A bookmark added or taken back turns the next tap of the bookmark button the other way.
        if (msg.getAction().equals(USER_COLLECT)) {
            CollectEntity entity = gson.fromJson(msg.getMsg(), CollectEntity.class);
            if (entity.getStatus().equals("20000") && entity.getCollect_status().equals("1")) {
                isCollent = "1";
            }
        }
        if (msg.getAction().equals(REMOVE_USER_COLLECT)) {
            RemoveCollectEntity entity = gson.fromJson(msg.getMsg(), RemoveCollectEntity.class);
            if (entity.getStatus().equals("20000") && entity.getRemove_collect().equals("1")) {
                isCollent = "0";
            }
        }
        // This message empties the list and requests the details again, which rebuilds the
        // adapter.
        if (msg.getAction().equals("xieUpdate")) {
            data.clear();
            initList();
        }
        if (msg.getAction().equals(GOODS_DOWN)) {
            GoodsDownEntity resEntity = gson.fromJson(msg.getMsg(), GoodsDownEntity.class);
            // Only status "20000" lets a download start; any other status leaves the screen
            // unchanged.
            if (resEntity.getStatus().equals("20000")) {
                try {
                    // For all pictures a confirmation dialog comes first; otherwise the stored row
                    // index is downloaded at once.
                    if (isAll) {
                        final Dialog dialog = new Dialog(this, R.style.dialog);
                        View v = LayoutInflater.from(PhotoAlbumActivity.this).
                                inflate(R.layout.dialog_text, null);
                        dialog.setContentView(v);
                        TextView cancel = v.findViewById(R.id.cancel);
                        TextView go = v.findViewById(R.id.go);
                        TextView text = v.findViewById(R.id.text);
                        // A transparent window background lets only the inflated layout's own
                        // background show.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        text.setText("全部下载");
                        go.setText("下载");
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Each row from index 0 to the end gets its own download started
                                // in turn, each with its own callback.
                                for (int i = 0; i < data.size(); i++) {
                                    down(i,true);
                                }
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        down(downPosition,false);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * Posts the signed detail request; the same five values put into params are listed again to
     * build the signature.
     */
    private void initList() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("user_uniq", getUserUniq(this));
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        String str = MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"goods_id", goods_id},
                {"user_id", Utils.getMsg(this, "user_id")}
        });
        // The secret string is appended to the sorted pairs and the MD5 of the result becomes the
        // sign parameter.
        str = str + "YOUR_SIGN_SECRET";
        params.put("sign", MD5.MD5Encode(str, ""));
        // A type other than these four sends no request, so the list stays empty.
        if (type.equals("home1")) {
            utilsModel.doPost(AppApplication.url + "portrait/goods_down_detail", params, GOODS_DETAIL, null, this);
        } else if (type.equals("ming1")) {
            utilsModel.doPost(AppApplication.url + "portrait/goods_detail2", params, GOODS_DETAIL, null, this);
        } else if (type.equals("zishou")) {
            utilsModel.doPost(AppApplication.url + "portrait/zishou_goods_detail", params, GOODS_DETAIL, null, this);
        } else if (type.equals("guanfang")) {
            utilsModel.doPost(AppApplication.url + "portrait/goods_detail", params, GOODS_DETAIL, null, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list lets its adapter go, and the adapter leaves the bus.
        mRecyclerView.setAdapter(null);
    }

    /**
     * Handles the all-download button and the bookmark button in the title bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_down:
                // Set before the request because the goods_down response reads it to choose the
                // dialog path.
                isAll = true;
                // When the goods is not marked "1" for download, only a toast is shown and no
                // request is sent.
                if (goodsDownDetail.getIs_down().equals("1")) {
                    initGoodDown();
                } else {
                    ToastUtil.showShort(this, "");
                }
                break;
            case R.id.bt_rightButton:
                // Bookmarking needs a login; otherwise the user is sent to log in and isCollent
                // stays unchanged.
                if (isLogin(this)) {
                    //收藏
                    if (isCollent.equals("0")) {
                        initCollect();
                    } else {
                        initRemoveCollect();
                    }
                } else {
                    goLogin(this);
                }
                break;
        }
    }

    //文件拷贝
    public static void copy(File source, File target) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(target);
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally whether or not the copy succeeded.
            try {
                if (fis != null) {
                    fis.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the add-bookmark request with the same signed fields as initList, tagged USER_COLLECT.
     */
    private void initCollect() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        String str = MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"goods_id", goods_id},
                {"user_id", Utils.getMsg(this, "user_id")}
        });
        str = str + "YOUR_SIGN_SECRET";
        params.put("sign", MD5.MD5Encode(str, ""));
        utilsModel.doPost(AppApplication.url + "portrait/user_collect", params, USER_COLLECT, null, this);
    }

    /**
     * Sends the remove-bookmark request with the same signed fields, tagged REMOVE_USER_COLLECT.
     */
    private void initRemoveCollect() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        String str = MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"goods_id", goods_id},
                {"user_id", Utils.getMsg(this, "user_id")}
        });
        str = str + "YOUR_SIGN_SECRET";
        params.put("sign", MD5.MD5Encode(str, ""));
        utilsModel.doPost(AppApplication.url + "portrait/remove_user_collect", params, REMOVE_USER_COLLECT, null, this);
    }

    /**
     * Sends the signed goods_down request; the download itself starts in Reponse on status 20000,
     * using isAll and downPosition as they stand then.
     */
    private void initGoodDown() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        params.put("user_uniq", getUserUniq(this));
        String str = MD5.stringSort(new String[][]{
                {"timestamp", VerifyUtil.SystemDatas()},
                {"user_uniq", getUserUniq(this)},
                {"appid", "YOUR_APP_ID"},
                {"goods_id", goods_id},
                {"user_id", Utils.getMsg(this, "user_id")}
        });
        str = str + "YOUR_SIGN_SECRET";
        params.put("sign", MD5.MD5Encode(str, ""));
        utilsModel.doPost(AppApplication.url + "portrait/goods_down", params, GOODS_DOWN, null, this);
    }

    /**
     * Goods name from the latest detail response; it names the DCIM subfolder and every file saved
     * in it.
     */
    private String name;
    /**
     * Downloads one picture to DCIM/name/name plus position+1 .jpg and mirrors its progress in the
     * row while that row is on screen.
     */
    private void down(final int position,boolean is_all){
        // The URL is the stored "imgUrl" prefix followed by the row's down_img value.
        String imgUrl = Utils.getMsg(this, "imgUrl")+data.get(position).getDown_img();

        String basePath = null;
        String filePath = null;
        try {
            // The canonical path resolves links, so the folder check below compares real paths.
            basePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/DCIM";
            filePath = basePath + "/" + name;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Row positions start at 0 and file numbers at 1; position 4 becomes name5.jpg.
        File targetFile = new File(filePath, name + (position + 1) + ".jpg");
        // The name comes from server data, so one holding ".." or separators could resolve outside
        // DCIM; such a target is skipped and nothing is downloaded.
        if (!isInsideFolder(basePath, targetFile)) {
            return;
        }
        //判断是否存在该文件夹
        File file = new File(filePath);
        // Creates the goods folder and any missing parents before the download writes into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(filePath);
        if (!file1.exists()) {
            file1.mkdir();
        }
        // Copied into a final local so the anonymous callback can use it.
        final String finalFilePath = filePath;
        HttpRequest.download(imgUrl, targetFile, new FileDownloadCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onProgress(int progress, long networkSpeed) {
                super.onProgress(progress, networkSpeed);
                LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstItemPosition = llm.findFirstVisibleItemPosition();
                int lastItemPosition = llm.findLastVisibleItemPosition();
                if (firstItemPosition <= position && position <= lastItemPosition) {
                    View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
                    ProgressBar downLoadProgress = view.findViewById(R.id.item_album_prog);
                    TextView downNum = view.findViewById(R.id.item_album_text);
                    TextView down = view.findViewById(R.id.down);
                    // The progress is kept on the item so a later bind of this row can show it.
                    data.get(position).setPro_num(progress);
                    downLoadProgress.setProgress(progress);
                    downNum.setText("下载进度"+progress+"%");
                    down.setText("下载");
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }

            @Override
            public void onDone() {
                super.onDone();
                LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstItemPosition = llm.findFirstVisibleItemPosition();
                int lastItemPosition = llm.findLastVisibleItemPosition();
                // A visible row shows the finished text, the "打开" label and a full bar straight
                // away.
                if (firstItemPosition <= position && position <= lastItemPosition) {
                    View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
                    ProgressBar downLoadProgress = view.findViewById(R.id.item_album_prog);
                    TextView downNum = view.findViewById(R.id.item_album_text);
                    TextView down = view.findViewById(R.id.down);
                    downNum.setText("下载完成");
                    down.setText("打开");
                    downLoadProgress.setProgress(100);
                } else {
                    // An off-screen row, kept or not, is bound afresh when it shows again.
                    adapter.notifyItemChanged(position);
                }
                // The item is flagged as downloaded so the adapter can reflect it when the row is
                // bound again.
                data.get(position).setIs_down(true);
                // Rebuilds the same path as targetFile, so the media scanner is told about the
                // file just saved.
                File file = new File(finalFilePath + "/" + name + (position + 1) + ".jpg");
                Intent intent = new Intent();
                // The scan broadcast asks the system media index to pick up the new picture so
                // gallery apps list it.
                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
            }
        });
    }

    /**
     * True only when the target's canonical path begins with the canonical base plus a separator:
     * base /sdcard/DCIM accepts /sdcard/DCIM/Lotus/Lotus1.jpg but rejects /sdcard/DCIMx/a.jpg. The
     * trailing separator is what rejects a sibling folder sharing the prefix, and an IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(String basePath, File target) {
        try {
            String base = new File(basePath).getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
