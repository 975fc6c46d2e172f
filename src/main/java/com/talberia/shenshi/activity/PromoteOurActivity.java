/*
 * A promotion screen with one button. For a logged-in user, it downloads a fixed promotional image
 * from the stored server base URL, writes it into DCIM, and notifies the media scanner. It then
 * launches another installed app found by its package name. All of this runs inside one Glide
 * callback, and any exception there produces the single failure toast. getCacheBitmapFromView
 * renders a laid-out view onto a light background bitmap.
 */
package com.talberia.shenshi.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;
import com.talberia.shenshi.base.BaseActivity;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class PromoteOurActivity extends BaseActivity {
    private ImageView wei_transmit;
    private String goods_id;
    private File file;
    private String YZ_USER_GOODS_FREE = "yz_user_goods_free";
    private String path = "";


    @Override
    public void Reponse(EventMsg msg) {

    }


    @Override
    public int getLayout() {
        return R.layout.act_promote_out;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Read from the intent extra "goods_id".
        goods_id = getIntent().getStringExtra("goods_id");
        wei_transmit = findViewById(R.id.wei_transmit);
        wei_transmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When the user is not logged in, the click does nothing in this method.
                if (isLogin(PromoteOurActivity.this)) {
                    // The stored access_url is joined directly to the relative image path, so it
                    // must end with a slash.
                    final String url =Utils.getMsg(PromoteOurActivity.this,"access_url")+"include/images/xuanchuan.jpg" ;
                    Glide.with(PromoteOurActivity.this)
                            .load(url)
                            .asBitmap()
                            .toBytes()
                            .into(new SimpleTarget<byte[]>() {
                                @Override
                                public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                                    try {
                                        // Only the external storage root is checked and created.
                                        // If DCIM is absent, FileOutputStream throws and the
                                        // failure toast is shown.
                                        String filePah = Environment.getExternalStorageDirectory().getPath();
                                        File file = new File(filePah);
                                        if(!file.exists()){
                                            file.mkdirs();
                                        }
                                        // Millisecond timestamps keep repeated saves from using
                                        // the same file name.
                                        filePah = filePah+"/DCIM/"+System.currentTimeMillis()+".jpg";
                                        FileOutputStream fos = new FileOutputStream(filePah);
                                        fos.write(resource);
                                        fos.close();
                                        //通知图库扫描新图片
                                        PromoteOurActivity.this.file = new File(filePah);
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri=Uri.fromFile(PromoteOurActivity.this.file);
                                        intent.setData(uri);
                                        sendBroadcast(intent);
                                        ToastUtil.show(PromoteOurActivity.this,"保存图片成功",Toast.LENGTH_LONG);
                                        PackageManager packageManager  =getPackageManager();
                                        // This returns null when the package is not installed or
                                        // has no launcher entry. getComponent then throws, and the
                                        // catch shows the failure toast even though the image was
                                        // already saved.
                                        Intent intent1 =packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                        // A fresh MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK
                                        // opens the other app in its own task, as a home-screen
                                        // launch would.
                                        Intent intent2 = new Intent(Intent.ACTION_MAIN);
                                        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ComponentName cn = intent1.getComponent();
                                        intent2.setComponent(cn);
                                        startActivity(intent2);
                                        // A second success toast follows the launch, so a
                                        // successful run shows two success messages.
                                        ToastUtil.show(PromoteOurActivity.this,"保存成功",Toast.LENGTH_LONG);
                                    }catch (Exception e){
                                        Toast.makeText(PromoteOurActivity.this,"保存图片失败，请稍后重试",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }

        });
    }

    /**
     * 获取图片的背景
     *
     * @param view
     * @return
     */

    private Bitmap getCacheBitmapFromView(View view) {

        // The view must be laid out first, because createBitmap throws for a zero width or height.
        final int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#f2f7fa"));
        view.draw(canvas);

        return bitmap;
    }


}
