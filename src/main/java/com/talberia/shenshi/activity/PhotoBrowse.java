/*
 * Shows a swipeable gallery of image URLs passed in as a JSON list, with an "n/total" counter, and
 * lets a long press save the pressed image. initView reads the intent extras into fields, installs
 * the Adapter and adds a page listener. The Adapter and the page listener both read photoUrls,
 * name and is_free, together with the stored login state and the stored xiezhen_vip flag. The
 * listener may send the user to login or to ActivityShow, and the Adapter decides whether a page
 * gets an image at all. A long press runs showSaveDialog, then a Glide download, then saveImage,
 * then a media-scanner broadcast.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.VerifyUtil;
import com.talberia.shenshi.view.HackyViewPager;
import com.talberia.shenshi.view.SectorProgressView;
import com.talberia.shenshi.view.img.ProgressInterceptor;
import com.talberia.shenshi.view.img.ProgressListener;
import com.talberia.shenshi.view.photoview.PhotoView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Random;

import zhangyf.vir56k.androidimageblur.BlurUtil;

public class PhotoBrowse extends BaseActivity {

    /**
     * Request code passed to requestPermissions; it identifies the storage-permission answer when
     * the result comes back.
     */
    private static final int REQUEST_PERMISSION = 0;
    private Button bt_leftButton;
    private HackyViewPager view_page_photo;
    private TextView photoNum;
    /**
     * Intent extra "name". "moment" switches pages to progress-display loading and skips the page
     * limit. "album" or "moment" enables saving in the long-press dialog.
     */
    private String name;
    /**
     * Intent extra "is_free". The value "0" lifts the page limit for both the counter logic and
     * image loading.
     */
    private String is_free;
    private List<String> photoUrls;
    private File file;
    /**
     * Written by the save button as "/DCIM/" plus VerifyUtil.SystemData() plus ".jpg". saveImage
     * builds its own file location independently.
     */
    private String path = "";


    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.photo_look;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bt_leftButton = findViewById(R.id.bt_leftButton);
        bt_leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view_page_photo = findViewById(R.id.view_page_photo);
        photoNum = findViewById(R.id.photo_location);
        Intent intent = getIntent();
        String show_pic = intent.getStringExtra("SHOW_PIC");
        // LOCATION arrives as a decimal string. Integer.valueOf throws NumberFormatException if it
        // is missing or not numeric, which aborts initView.
        int location =Integer.valueOf(intent.getStringExtra("LOCATION"));
        // SHOW_PIC must be a JSON array of strings. The anonymous TypeToken keeps the List<String>
        // generic type for Gson.
        photoUrls = gson.fromJson(show_pic, new TypeToken<List<String>>() {
        }.getType());
        view_page_photo.setAdapter(new Adapter());
        // The counter is 1-based while the pager index is 0-based. For example, location 2 with 7
        // URLs shows "3/7".
        view_page_photo.setCurrentItem(location);
        photoNum.setText((location + 1) + "/" + photoUrls.size());
        name = getIntent().getStringExtra("name");
        is_free = getIntent().getStringExtra("is_free");
        // This branch does nothing. is_free takes effect only in onPageSelected and in the
        // Adapter.
        if (is_free != null) {
            if (is_free.equals("0")) {

            }
        }

        view_page_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Free galleries and "moment" galleries only update the counter. The login and
                // membership checks below are skipped.
                if (is_free != null) {
                    if (is_free.equals("0")) {
                        photoNum.setText((position + 1) + "/" + photoUrls.size());
                        return;
                    }
                }
                if (name != null) {
                    if (name.equals("moment")) {
                        photoNum.setText((position + 1) + "/" + photoUrls.size());
                        return;
                    }
                }
                Intent intent = new Intent();
                // For a logged-in user, indexes 5 and up (the sixth photo onward) need xiezhen_vip
                // equal to "1". Otherwise ActivityShow opens with the "type" extra and this screen
                // finishes. The counter on the next lines still updates before the finish takes
                // effect.
                if (isLogin(PhotoBrowse.this)) {//判断用户是否登录
                    if (position >= 5) {
                        if (!Utils.getMsg(PhotoBrowse.this, "xiezhen_vip").equals("1")) {//非写真会员
                            intent = new Intent(PhotoBrowse.this, ActivityShow.class);
                            intent.putExtra("type", "xie");
                            startActivity(intent);
                            finish();
                        }
                    }
                    photoNum.setText((position + 1) + "/" + photoUrls.size());
                } else {
                    // When the user is not logged in, every page change opens LoginActivity,
                    // whatever the index. This screen stays open underneath.
                    intent.setClass(PhotoBrowse.this, LoginActivity.class);
                    startActivity(intent);
                    photoNum.setText((position + 1) + "/" + photoUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Supplies one page per URL. Each page is inflated fresh, and the view itself is returned as
     * the page key.
     */
    public class Adapter extends PagerAdapter {



        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the inflated view as the
            // key object.
            return view == object;
        }

        /**
         * @return 子view的个数
         */
        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The view is inflated without a parent and attached later through container.addView.
            // It also holds the sector progress view.
            final View view = LayoutInflater.from(PhotoBrowse.this).inflate(R.layout.photo_img, null);
            final PhotoView photo = view.findViewById(R.id.image);
            final SectorProgressView progressView = view.findViewById(R.id.aaaa);
            if (name != null) {
                if (name.equals("moment")) {
                    // The progress listener is keyed by the URL. The reported value is divided by
                    // 100f for the sector view, so 45 becomes 0.45.
                    ProgressInterceptor.addListener(photoUrls.get(position),new ProgressListener(){
                        @Override
                        public void onProgress(int progresss) {
                            progressView.setProgress(progresss/100f);
                        }
                    });
                    // With disk caching off, reopening the gallery downloads again and shows
                    // progress again. override limits the decoded size to 1000×1000.
                    Glide
                            .with(PhotoBrowse.this)
                            .load(photoUrls.get(position))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(1000,1000)
                            .into(new GlideDrawableImageViewTarget(photo){
                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    progressView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    // The listener is removed only when the image arrives. The
                                    // progress view is hidden at the same moment.
                                    ProgressInterceptor.removeListener(photoUrls.get(position));
                                    progressView.setVisibility(View.GONE);
                                }
                            });
                    // The view is added and returned here, so the shared addView further down is
                    // not reached for "moment" pages.
                    container.addView(view);
                    photo.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            showSaveDialog(view, photoUrls.get(position));
                            // Returning false leaves the long click unconsumed.
                            return false;
                        }
                    });
                    return view;
                }
            }
            // The three branches below are identical. A page gets an image if the user is a
            // member, if the gallery is free, or if it is one of indexes 0–4. This matches the
            // index-5 limit in onPageSelected. Any other page is added with an empty PhotoView.
            if (Utils.getMsg(PhotoBrowse.this, "xiezhen_vip").equals("1")) {
                // A full-size bitmap is first loaded into a SimpleTarget. Its callback then starts
                // a second request into the PhotoView, and the first bitmap itself is never
                // displayed.
                Glide
                        .with(PhotoBrowse.this)
                        .load(photoUrls.get(position))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Glide
                                        .with(PhotoBrowse.this)
                                        .load(photoUrls.get(position))
                                        .asBitmap()
                                        .into(photo);

                            }
                        });

            } else if (is_free != null && is_free.equals("0")) {
                Glide
                        .with(PhotoBrowse.this)
                        .load(photoUrls.get(position))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Glide
                                        .with(PhotoBrowse.this)
                                        .load(photoUrls.get(position))
                                        .asBitmap()
                                        .into(photo);

                            }
                        });

            } else if (position <= 4) {
                Glide
                        .with(PhotoBrowse.this)
                        .load(photoUrls.get(position))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                Glide
                                        .with(PhotoBrowse.this)
                                        .load(photoUrls.get(position))
                                        .asBitmap()
                                        .into(photo);

                            }
                        });

            }


            container.addView(view);
            photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showSaveDialog(view, photoUrls.get(position));
                    return false;
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view, so removing it from the container is all the cleanup
            // done here.
            container.removeView((View) object);
        }
    }

    /**
     * Blocks the calling thread while downloading. It returns null for a malformed URL, an I/O
     * error, or data BitmapFactory cannot decode.
     */
    public Bitmap getHttpBitmap(String path ) {
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(path);
            InputStream is = url.openStream();
                bitmap = BitmapFactory.decodeStream(is);



            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public void savePicture(Bitmap b, String picname) {
        // The location is fixed. For example, picname "a" gives /mnt/sdcard/a.jpg, and an existing
        // file with that name is overwritten.
        String strFileName = "/mnt/sdcard/" + picname + ".jpg";
        File file = new File(strFileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取图像
     *
     * @param jpgUrl
     * @param imageView
     */
    private void getImgBitmap(final String jpgUrl, final ImageView imageView) {
        // The download runs in AsyncTask's background method, and the result is applied on the UI
        // thread in onPostExecute.
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                URL url = null;
                Bitmap bitmap = null;
                try {
                    url = new URL(strings[0]);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set here, at 5000 ms.
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setRequestMethod("GET");
                    int responseCode = httpURLConnection.getResponseCode();
                    Log.e("chen", "图片请求状态码=====" + responseCode);
                    // Only a 200 response is decoded. Any other status leaves bitmap null.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        bitmap = BitmapFactory.decodeStream(httpURLConnection.getInputStream());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            /**
             * onPostExecute方法用于在执行完后台任务后更新UI,显示结果
             *
             * @param bitmap
             */
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result is replaced by the img_error resource, so the ImageView always
                // receives an image after blurring.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_error);
                }

                // The downloaded or fallback image is blurred with BlurUtil before display.
                bitmap = BlurUtil.doBlur(bitmap, 20, 10);
                imageView.setImageBitmap(bitmap);
            }
        }.execute(jpgUrl);
    }

    /**
     * 获取图片的背景
     * @param view
     * @return
     */

    private Bitmap getCacheBitmapFromView(View view) {


        // The view must already be laid out, because Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height.
        final int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha channel. The black fill is what shows wherever the drawn view is
        // transparent.
        canvas.drawColor(Color.parseColor("#000000"));
        view.draw(canvas);

        return bitmap;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    private void showSaveDialog(View view, final String url) {
        // Storage permission is requested every time the dialog opens. The dialog is built and
        // shown without waiting for the answer.
        requestPermission();
        final Dialog dialog = new Dialog(this, R.style.dialog);//Dialog的风格
        //给Dialog加View
        View inflate = LayoutInflater.from(this).inflate(R.layout.browse_dialog, null);
        dialog.setContentView(inflate);
        TextView pic_dialog_bao = inflate.findViewById(R.id.pic_dialog_bao);//保存
        TextView pic_dialog_qx = inflate.findViewById(R.id.pic_dialog_qx);//取消

        pic_dialog_bao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "album" and "moment" galleries save. For any other name the button just
                // closes the dialog.
                if (name != null && (name.equals("album") || name.equals("moment"))) {
                    path = "/DCIM/"+ VerifyUtil.SystemData()+".jpg";
                    // SimpleTarget's no-argument constructor asks Glide for the original size, so
                    // saveImage receives the full image.
                    Glide.with(PhotoBrowse.this)
                            .load(url)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    saveImage(resource);
                                }
                            });

                }
                // The dialog closes immediately. The download and save finish later, and saveImage
                // shows the result toast.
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
        // Anchored at the bottom and stretched to the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM); // dialog显示在底部
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 保存图片
     */
    private void saveImage(Bitmap bitmap) {

        Random random = new Random();
        // nextInt(10000) gives a number from 0 to 9999. For example, 42 becomes JPEG_down42.jpg,
        // and a second save that draws the same number replaces that file.
        int pic_name = random.nextInt(10000);
        String fileName = "JPEG_down" + pic_name + ".jpg";
        // This uses string concatenation with no separator, so "test" is appended to the last path
        // segment. For example, ".../Pictures" becomes ".../Picturestest".
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test");
        if (!appDir.exists()) {
            // If the folder cannot be created, the method returns without any toast.
            if (!appDir.mkdirs()) return;
        }

        File file = new File(appDir, fileName);
        String filePath = file.getAbsolutePath();
        try {
            OutputStream fos = new FileOutputStream(file);
            // compress reports whether the whole image was encoded. Its result is checked only
            // after the stream is closed.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // A false result goes through the same catch as any I/O error, so the user sees the
            // failure toast.
            if (!written) throw new IOException("the picture was not written whole");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"保存失败",Toast.LENGTH_LONG).show();
            return;
        }
        // The media scanner is notified only after a successful write.
        galleryAddPic(filePath);
        Toast.makeText(this,"保存成功",Toast.LENGTH_LONG).show();

    }

    /**
     * 广播更新图库
     */
    private void galleryAddPic(String filePath) {
        // The scan broadcast lets the gallery index the new file without waiting for a full media
        // rescan.
        Intent addPic = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePath);
        Uri contentUri = Uri.fromFile(f);
        addPic.setData(contentUri);
        sendBroadcast(addPic);
    }
}
