/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the intent as a JSON list,
 * starting at a given index and keeping a "current/total" counter up to date. Unless is_read is
 * "1", only the first size pages load. Selecting a page at or past that limit posts an event and
 * closes the screen. Long-pressing an image opens a bottom dialog that can download it. A
 * favourite button sends signed POST requests whose replies come back through Reponse, keyed by
 * the action strings, and those replies drive isCollent and the button icon. Helper methods fetch,
 * blur, snapshot and save bitmaps and ask the media scanner to index saved files.
 */
package com.talberia.shenshi.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.CollectEntity;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.IsCollentEntity;
import com.talberia.shenshi.Bean.RemoveCollectEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.DonwloadSaveImg;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.HackyViewPager;
import com.talberia.shenshi.view.SectorProgressView;
import com.talberia.shenshi.view.img.ProgressInterceptor;
import com.talberia.shenshi.view.img.ProgressListener;
import com.fir.mybase.http.Params;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import zhangyf.vir56k.androidimageblur.BlurUtil;

public class HomePhotoBrowse extends BaseActivity {
    /**
     * Pager whose forward swiping is switched on or off in onPageSelected through
     * setNextIsCanScrollble.
     */
    private HackyViewPager view_page_photo;
    private TextView photoNum;
    /**
     * Parsed from the SHOW_PIC extra in initView. Its size is the adapter's page count and the
     * counter's denominator, so it must be set before the adapter is attached.
     */
    private List<String> photoUrls;
    private File file;
    private Button bt_rightButton;
    /**
     * Action keys handed to doPost with each request and compared in Reponse, so that each reply
     * reaches the branch that parses its entity type.
     */
    private String USER_COLLECT_DETAIL = "user_collect_detail";
    private String USER_COLLECT = "user_collect";
    private String REMOVE_USER_COLLECT = "remove_user_collect";
    /**
     * "0" means not favourited and "1" means favourited. The click handler reads it to choose
     * between collect and remove, and only server replies in Reponse change it.
     */
    private String isCollent = "0";
    private String goods_id;
    private String name;
    private String is_free;
    private ImageView jinpin;
    private String type_title;
    private String is_chajia;
    private String is_read;
    /**
     * Number of viewable pages when is_read is not "1". For example, with size 3, pages 0 to 2
     * load and selecting page 3 closes the screen. With the default 0, no page loads in that mode.
     */
    private int size = 0;
    private String path = "";
    private int location;

    /**
     * Runs one branch per action. Each branch parses the JSON body into its entity and updates
     * isCollent and the button icon together so they stay in step. For USER_COLLECT_DETAIL, an
     * is_collect value other than "0" or "1" leaves both unchanged, and null fields are swallowed
     * by the empty catch.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals(USER_COLLECT_DETAIL)) {
            IsCollentEntity entity = gson.fromJson(msg.getMsg(), IsCollentEntity.class);
            try {
                if (entity.getIs_collect().equals("0")) {
                    bt_rightButton.setBackgroundResource(R.mipmap.collection_h);
                    isCollent = "0";
                } else if (entity.getIs_collect().equals("1")) {
                    bt_rightButton.setBackgroundResource(R.mipmap.collection_yellow);
                    isCollent = "1";
                }
            } catch (Exception e) {

            }
        }

        if (msg.getAction().equals(USER_COLLECT)) {
            CollectEntity entity = gson.fromJson(msg.getMsg(), CollectEntity.class);
            // Only status "20000" is acted on. Any other status shows no toast and leaves the
            // favourite state as it was.
            if (entity.getStatus().equals("20000")) {
                if (entity.getCollect_status().equals("1")) {
                    ToastUtil.show(this, "收藏成功", Toast.LENGTH_LONG);
                    isCollent = "1";
                    bt_rightButton.setBackgroundResource(R.mipmap.collection_yellow);
                } else {
                    ToastUtil.show(this, "收藏失败", Toast.LENGTH_LONG);
                }
            }
        }
        if (msg.getAction().equals(REMOVE_USER_COLLECT)) {
            RemoveCollectEntity entity = gson.fromJson(msg.getMsg(), RemoveCollectEntity.class);
            // Same rule as the collect reply: a non-"20000" status is ignored, and remove_collect
            // must be "1" before the state returns to "0".
            if (entity.getStatus().equals("20000")) {
                if (entity.getRemove_collect().equals("1")) {
                    ToastUtil.show(this, "取消成功", Toast.LENGTH_LONG);
                    bt_rightButton.setBackgroundResource(R.mipmap.collection_h);
                    isCollent = "0";
                } else {
                    ToastUtil.show(this, "取消失败", Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.home_photo_look;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        view_page_photo = findViewById(R.id.view_page_photo);
        // Keeps two pages on each side of the current one attached, so instantiateItem also runs
        // for neighbours and starts their downloads early.
        view_page_photo.setOffscreenPageLimit(2);
        photoNum = findViewById(R.id.photo_location);
        jinpin = findViewById(R.id.jinpin);
        is_chajia = getIntent().getStringExtra("is_chajia");
        type_title = getIntent().getStringExtra("type_title");
        // The badge appears only when the extra is exactly "1". The null check comes first so that
        // a missing extra hides it instead of throwing.
        if (getIntent().getStringExtra("jinpin") != null && getIntent().getStringExtra("jinpin").equals("1")) {
            jinpin.setVisibility(View.VISIBLE);
        } else {
            jinpin.setVisibility(View.GONE);
        }
        view_page_photo.setScanScroll(true);
        size = getIntent().getIntExtra("size", 0);
        Intent intent = getIntent();
        String paths = intent.getStringExtra("SHOW_PIC");
        // Integer.valueOf throws NumberFormatException when LOCATION is missing or not numeric, so
        // callers must send the index as a numeric string.
        location = Integer.valueOf(intent.getStringExtra("LOCATION")).intValue();
        is_read = getIntent().getStringExtra("is_read");
        // The TypeToken keeps the generic List<String> type for Gson. A missing SHOW_PIC leaves
        // photoUrls null, and the size() call below would then fail.
        photoUrls = gson.fromJson(paths, new TypeToken<List<String>>() {
        }.getType());
        Adapter adapter = new Adapter();
        view_page_photo.setAdapter(adapter);
        // Runs before the page listener is added below, so the opening page does not fire
        // onPageSelected. That is why the counter is set by hand on the next lines.
        view_page_photo.setCurrentItem(location);
        goods_id = getIntent().getStringExtra("goods_id");
        photoNum.setText((location + 1) + "/" + photoUrls.size());
        name = getIntent().getStringExtra("name");
        is_free = getIntent().getStringExtra("is_free");
        if (!is_read.equals("1")) {
            int location = this.location;
            int size = this.size;
        }
        bt_rightButton = findViewById(R.id.bt_rightButton);
        // A logged-out user is sent to login. Otherwise the request matches isCollent, and the
        // icon changes only once the reply arrives in Reponse.
        bt_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(HomePhotoBrowse.this)) {
                    if (isCollent.equals("0")) {
                        initCollect();
                    } else {
                        initRemoveCollect();
                    }
                } else {
                    goLogin(HomePhotoBrowse.this);
                }
            }
        });
        // Hidden after wiring, so the favourite flow stays attached but cannot be reached from
        // this button while it is gone.
        bt_rightButton.setVisibility(View.GONE);
        bindExit();
        view_page_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // In read mode only the counter changes. Otherwise, reaching index size or beyond
                // (index 3 when size is 3) posts home_photo_tanchuang so another screen can react,
                // and then finishes this one.
                if (is_read.equals("1")) {
                    photoNum.setText((i + 1) + "/" + photoUrls.size());
                } else {
                    if (i >= size) {
                        EventMsg eventMsg = new EventMsg();
                        eventMsg.setAction("home_photo_tanchuang");
                        EventBus.getDefault().post(eventMsg);
                        finish();
                        view_page_photo.setNextIsCanScrollble(false);
                    } else {
                        // Turns forward swiping back on for pages inside the limit.
                        view_page_photo.setNextIsCanScrollble(true);
                    }
                    photoNum.setText((i + 1) + "/" + photoUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Provides one page per URL. instantiateItem returns the inflated view itself, so
     * isViewFromObject can compare by identity and destroyItem can remove the object directly.
     */
    public class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with no parent and added to the container later, after the load has been
            // set up.
            View view = LayoutInflater.from(HomePhotoBrowse.this).inflate(R.layout.photo_img, null);
            final ImageView imageView = view.findViewById(R.id.image);
            final SectorProgressView progressView = view.findViewById(R.id.aaaa);

            // A null is_read counts as restricted mode here. The limit check position <= size - 1
            // is the same as position < size, and pages past it stay blank.
            if (is_read == null || !is_read.equals("1")) {
                if (position <= size - 1) {
                    // The listener is keyed by URL. Progress is scaled by 1/100 for the sector
                    // view, so 50 becomes 0.5.
                    ProgressInterceptor.addListener(photoUrls.get(position), new ProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            progressView.setProgress(progress / 100f);
                        }
                    });
                    // No disk cache, so every new instantiation of this page downloads again.
                    // override(1000, 1000) bounds the decoded size to limit memory for large
                    // images.
                    Glide.with(HomePhotoBrowse.this)
                            .load(photoUrls.get(position))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(1000, 1000)
                            .into(new GlideDrawableImageViewTarget(imageView) {
                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    progressView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    // Unregisters the URL's progress listener once the image is
                                    // ready and hides the ring, so progress stops flowing to a
                                    // view that may be recycled.
                                    ProgressInterceptor.removeListener(photoUrls.get(position));
                                    progressView.setVisibility(View.GONE);
                                }
                            });
                }
            } else {
                // Read mode takes the same load path with no index limit.
                ProgressInterceptor.addListener(photoUrls.get(position), new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        progressView.setProgress(progress / 100f);
                    }
                });
                Glide.with(HomePhotoBrowse.this)
                        .load(photoUrls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(1000, 1000)
                        .into(new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                progressView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                ProgressInterceptor.removeListener(photoUrls.get(position));
                                progressView.setVisibility(View.GONE);
                            }
                        });
            }
            container.addView(view);
            // Long press offers to save this page's URL. Returning false leaves the event
            // unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showSaveDialog(view, photoUrls.get(position));
                    return false;
                }
            });
            return view;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The request is asynchronous and its result is not awaited, so showSaveDialog opens the
     * dialog whether or not permission is granted.
     */
    private void requestPermission() {
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(HomePhotoBrowse.this, PERMISSIONS, REQUEST_PERMISSION);
    } // 请求读写权限的方法


    /**
     * Request code that identifies this permission request in the activity's
     * onRequestPermissionsResult callback.
     */
    private static final int REQUEST_PERMISSION = 0;

    /**
     * Blocking download and decode. It must run off the main thread, because Android throws
     * NetworkOnMainThreadException there. It returns null when the URL is malformed, the read
     * fails or the bytes do not decode.
     */
    public Bitmap getHttpBitmap(String path) {
        Bitmap bitmap = null;
        try {
            // 接着就是下载
            URL url = new URL(path);
            InputStream in = url.openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //保存图片
    public void savePicture(Bitmap bm, String fileName) {
        String bitPath = "/mnt/sdcard/" + fileName + ".jpg";
        File file = new File(bitPath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The download runs in doInBackground with a 5-second connect timeout, and any non-200 reply
     * gives null. onPostExecute then runs on the UI thread, falls back to the img_error resource,
     * blurs with radius 20 and sets the result on the given view.
     */
    private void getImgBitmap(String path, final ImageView item_phone_album) {
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... s) {
                try {
                    URL url = new URL(s[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    // Calling getResponseCode again on the next line reuses the status already
                    // read, rather than making a second request.
                    Log.e("chen", "图片请求状态码=====" + connection.getResponseCode());
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        return bitmap;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_error);
                }
                int radius = 20;
                // 开始高斯模糊
                Bitmap blurBitmap = BlurUtil.doBlur(bitmap, radius, 10);
                item_phone_album.setImageBitmap(blurBitmap);
            }
        }.execute(path);
    }

    /**
     * Draws the view onto a bitmap of the same size over a solid fill, so transparent areas come
     * out as that color. The view must already be laid out, because createBitmap throws when the
     * width or height is zero.
     */
    private Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas newCanvas = new Canvas(bitmap);
        int color = Color.parseColor("#f2f7fa");
        newCanvas.drawColor(color);
        view.draw(newCanvas);
        return bitmap;
    }

    /**
     * Saving downloads only when name is "album". Otherwise either button just dismisses. The
     * window is pinned to the bottom at full width.
     */
    private void showSaveDialog(View v, String url) {
        requestPermission();
        final Dialog dialog = new Dialog(HomePhotoBrowse.this, R.style.dialog);
        View view = LayoutInflater.from(HomePhotoBrowse.this).inflate(R.layout.browse_dialog, null);
        dialog.setContentView(view);
        TextView pic_dialog_bao = view.findViewById(R.id.pic_dialog_bao);
        TextView pic_dialog_qx = view.findViewById(R.id.pic_dialog_qx);
        pic_dialog_bao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (name != null && name.equals("album")) {
                    DonwloadSaveImg.donwloadImg(HomePhotoBrowse.this, url);
                }
                dialog.dismiss();
            }
        });
        pic_dialog_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Asks the server whether goods_id is a favourite of the stored user, and the reply returns
     * through Reponse under USER_COLLECT_DETAIL. Its twin methods below differ only in endpoint
     * and action key.
     */
    private void initIsCollect() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        // The signed pairs mirror the four posted params. MD5.stringSort combines them, the app
        // secret is appended, and the MD5 of that string is sent as sign so the server can
        // recompute it.
        String[][] datas = {{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"},
                {"goods_id", goods_id}, {"user_id", Utils.getMsg(this, "user_id")}};
        String toSign = MD5.stringSort(datas) + "YOUR_APP_SECRET";
        params.put("sign", MD5.MD5Encode(toSign, ""));
        model.doPost(AppApplication.url + "portrait/user_collect_detail", params, USER_COLLECT_DETAIL, null, this);
    }

    /**
     * Adds the item to favourites. The reply arrives as USER_COLLECT and sets isCollent to "1" on
     * success.
     */
    private void initCollect() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        String[][] datas = {{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"},
                {"goods_id", goods_id}, {"user_id", Utils.getMsg(this, "user_id")}};
        String toSign = MD5.stringSort(datas) + "YOUR_APP_SECRET";
        params.put("sign", MD5.MD5Encode(toSign, ""));
        model.doPost(AppApplication.url + "portrait/user_collect", params, USER_COLLECT, null, this);
    }

    /**
     * Removes the favourite. The reply arrives as REMOVE_USER_COLLECT and resets isCollent to "0"
     * on success.
     */
    private void initRemoveCollect() {
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(this, "user_id"));
        String[][] datas = {{"timestamp", VerifyUtil.SystemDatas()}, {"appid", "YOUR_APP_ID"},
                {"goods_id", goods_id}, {"user_id", Utils.getMsg(this, "user_id")}};
        String toSign = MD5.stringSort(datas) + "YOUR_APP_SECRET";
        params.put("sign", MD5.MD5Encode(toSign, ""));
        model.doPost(AppApplication.url + "portrait/remove_user_collect", params, REMOVE_USER_COLLECT, null, this);
    }

    /**
     * Saves under a random name from 0 to 9999, so names can repeat and overwrite an earlier file.
     * If the directory cannot be created, nothing is written and no toast is shown.
     */
    private void saveImage(Bitmap bmp) {
        String fileName = "JPEG_down" + new Random().nextInt(10000) + ".jpg";
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test");
        // Short-circuit evaluation means mkdirs runs only when the directory is missing.
        boolean res = appDir.exists() || appDir.mkdirs();
        if (res) {
            File file = new File(appDir, fileName);
            String savedPath = file.getAbsolutePath();
            try {
                FileOutputStream save = new FileOutputStream(file);
                boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, save);
                save.close();
                // compress returns false when the image was not fully written. Throwing here sends
                // that case through the same failure toast and early return as I/O errors.
                if (!written) throw new IOException("the picture was not written whole");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(HomePhotoBrowse.this, "保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            // Runs only after the stream has closed successfully, so the scanner indexes a
            // complete file.
            galleryAddPic(savedPath);//把图片插入到系统图库
            Toast.makeText(HomePhotoBrowse.this, "保存成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 把图片插入到系统图库
     */
    private void galleryAddPic(String fileName) {
        // Broadcasts a scan request for the file's URI so the media store indexes it and gallery
        // apps can show it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(fileName);
        Uri uri = Uri.fromFile(f);
        mediaScanIntent.setData(uri);
        this.sendBroadcast(mediaScanIntent);
    }
}
