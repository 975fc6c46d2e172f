/*
 * Shows a column of detail images, each with width 4/5 of the screen width minus 70dp and a height
 * back at that full base, giving about a 4:5 shape. When is_read is "1", every image loads through
 * ImageUtils.initWImg, and a tap opens PhotoBrowse on big. Otherwise the last image is fetched in
 * an AsyncTask, blurred and shown with a lock icon, and tapping it opens a centred dialog linking
 * to tiao_url. The other images then open HomePhotoBrowse with the dialog texts as extras. Each
 * bind writes the image's URL as a tag on the ImageView, and the background load applies its
 * bitmap only if that tag still matches.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.HomePhotoBrowse;
import com.talberia.shenshi.activity.PhotoBrowse;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

import zhangyf.vir56k.androidimageblur.BlurUtil;

/**
 *
 * 约拍 详情的图片列表
 */
public class YuepaiDetailsAdapter extends RecyclerView.Adapter<YuepaiDetailsAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<String> imgUrls;
    private List<String> big;
    private String is_read;
    /**
     * Shown as the dialog body for the locked image and also passed to HomePhotoBrowse;
     * type_queding and type_title go along the same way.
     */
    private String type_message;
    private String type_queding;
    private String tiao_url;// 活动链接
    private String type_title;//弹窗标题

    /**
     * is_read is compared with equals on every bind and click, so it must not be null. imgUrls
     * holds the images shown in the list, and big holds the ones handed to the viewers.
     */
    public YuepaiDetailsAdapter(Context mContext, List<String> imgUrls, String is_read, String type_message, String type_queding, String tiao_url, String type_title, List<String> big){
        // mContext is cast to Activity on every bind and in the dialog sizing, so it must be an
        // Activity.
        inflater = LayoutInflater.from(mContext);
        this.big = big;
        this.imgUrls = imgUrls;
        this.context = mContext;
        this.is_read = is_read;
        this.type_message = type_message;
        this.type_queding = type_queding;
        this.tiao_url = tiao_url;
        this.type_title = type_title;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root drops the item root's layout_* attributes; the image's own params are set
        // again on each bind anyway.
        View view = inflater.inflate(R.layout.item_yuepai_detail_img, null,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //设置图片的宽高
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)holder.item_yuepai_img.getLayoutParams();
        // Integer maths: if the screen width minus 70dp is 870 px, 870*20/25 = 696 and 696*25/20 =
        // 870. Rounding from the first division can make the height a little below the base.
        param.height = (Utils.getScreenWidth((Activity)context) - DisplayUtil.dp2px(context,70))*20/25*25/20;
        // Same base times 4/5, so 870 px gives a width of 696 px.
        param.width = (Utils.getScreenWidth((Activity)context) - DisplayUtil.dp2px(context,70))*20/25;
        holder.item_yuepai_img.setLayoutParams(param);
        // The picture this view shows now; a late locked-picture load for an earlier bind is
        // dropped.
        holder.item_yuepai_img.setTag(R.id.item_yuepai_img, imgUrls.get(position));
        // Compared with equals on every bind; in this branch no image is blurred and the lock icon
        // is hidden.
        if (is_read.equals("1")) {
            //表示全部拉去放大图
            ImageUtils.initWImg(context, imgUrls.get(position), holder.item_yuepai_img);
            holder.phone_down_suo.setVisibility(View.GONE);
        }else {
            //不可看时，最后一张模糊显示并加锁
            if (position == imgUrls.size() - 1) {
                // Only the last position is locked; with 6 images, position 5 gets the lock and
                // the blurred load.
                holder.phone_down_suo.setVisibility(View.VISIBLE);

                // The image loads asynchronously into this holder's ImageView and arrives after
                // bind has returned; a load the view still had for another picture is cancelled.
                Glide.clear(holder.item_yuepai_img);
                // The blurred bitmap arrives after bind returns; the tag set above decides whether
                // it is still wanted.
                getImgBitmap(imgUrls.get(position),holder.item_yuepai_img);
            }else {
                //表示显示放大图
                ImageUtils.initWImg(context, imgUrls.get(position), holder.item_yuepai_img);
                holder.phone_down_suo.setVisibility(View.GONE);
            }
        }

        holder.item_yuepai_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //小图区域点击事件
                if (is_read.equals("1")) {
                    //是大图区域的点击事件,
                    Intent intent = new Intent();
                    intent.setClass(context, PhotoBrowse.class);
                    // The viewer gets all of big as JSON and the tapped position as its start
                    // index, so big's order is expected to match imgUrls.
                    intent.putExtra("SHOW_PIC", new Gson().toJson(big));
                    intent.putExtra("name", "moment");  //用这个界面表示大图放大界面的
                    intent.putExtra("LOCATION", "" + position); //展示照片的位置
                    context.startActivity(intent);

                }else {
                    //不可看时，最后一张弹出提示窗，其余打开大图
                    if (position < imgUrls.size() - 1) {
                        // Covers every image before the last one; the last, locked one goes to the
                        // dialog.
                        Intent intent = new Intent();
                        intent.setClass(context, HomePhotoBrowse.class);//大图放大类
                        intent.putExtra("SHOW_PIC", new Gson().toJson(big));
                        intent.putExtra("name", "album");  //用这个界面表示大图放大界面的
                        intent.putExtra("LOCATION", "" + position);
                        intent.putExtra("is_free", "1");  //是否需要金币，0为需要，1为不需要
                        intent.putExtra("is_chajia", "0");//是否有查价格。0不需要，1需要
                        intent.putExtra("is_read", is_read); //是否可看
                        intent.putExtra("jinpin", "1"); //0为购买的  1为精品图
                        intent.putExtra("type_message", type_message); //拉去活动的内容
                        intent.putExtra("type_queding", type_queding); //确认按钮的文字
                        intent.putExtra("type_title", type_title); //拉去活动的标题
                        intent.putExtra("tiao_url", tiao_url); //跳转活动的链接
                        // Counts the images without the locked one, so 6 entries send 5.
                        intent.putExtra("size", imgUrls.size() - 1);  // 图片张数
                        context.startActivity(intent);
                    }else {
                        //弹出提示窗
                        final Dialog dialog = new Dialog(context, R.style.dialog);
                        // A new dialog per tap; the text views are filled from the constructor's
                        // strings each time.
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_text, null);
                        dialog.setContentView(view);
                        TextView item_tiao = view.findViewById(R.id.go);
                        TextView item_text = view.findViewById(R.id.text);
                        //dialog背景透明
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        item_text.setText(type_message);
                        item_tiao.setText(type_queding);
                        item_tiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //点击后跳转活动链接
                                Intent show_tiao = new Intent();
                                show_tiao.setClass(context, ActivityShow.class);
                                // The page opened is the "access_url" value followed by tiao_url.
                                show_tiao.putExtra("URL", Utils.getMsg(context, "access_url") + tiao_url);
                                context.startActivity(show_tiao);


                                dialog.dismiss();
                            }
                        });

                        // 通过Window设置宽高，宽度为屏幕宽度减去40dp,高度自适应
                        dialog.getWindow().setGravity(Gravity.CENTER);// 此处将弹出的位置设置在中间
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        // Width is the screen minus 40dp, for example 1080 - 120 = 960 px, and the
                        // height wraps the content.
                        params.width = Utils.getScreenWidth((Activity) context) - Utils.dip2px(context, 40);
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(params);

                        dialog.show();

                    }
                }
            }
        });
    }

    //获取条数
    @Override
    public int getItemCount() {
        // Includes the locked image, so the count is one more than the "size" extra sent to
        // HomePhotoBrowse.
        return imgUrls.size();
    }

    //网络请求图片方法
    /*
     urlPath:图片路径,iv:回填的imageView
     */
    private void getImgBitmap(String urlPath, final ImageView iv) {
        // doInBackground runs off the main thread and receives urlPath as params[0] from execute;
        // onPostExecute runs back on the main thread, where touching the ImageView is allowed.
        new AsyncTask<String,String,Bitmap>(){
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                try {
                    //1、将String类型的路径转为URL类型
                    URL url = new URL(params[0]);
                    //2、通过调用方法获得HttpURLConnection对象
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only the connect wait is bounded here, at 5000 ms.
                    conn.setConnectTimeout(5* 1000);
                    //3、请求方式为GET区分大小写
                    conn.setRequestMethod("GET");
                    // Calling getResponseCode twice does not send a second request;
                    // HttpURLConnection returns the cached status.
                    Log.e("ImgTag", "图片请求状态码====="+conn.getResponseCode());
                    //4、此处通过返回码来区分请求状态
                    if (conn.getResponseCode()  == HttpURLConnection.HTTP_OK) {
                        //HTTP_OK也可用数字200代替
                        //5、通过BitmapFactory转变为bitmap类型
                        bitmap =  BitmapFactory.decodeStream(conn.getInputStream());
                    }
                } catch (MalformedURLException e) {
                    // Every caught exception leaves bitmap null, so onPostExecute falls back to
                    // the error image.
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // If the holder was rebound to a different picture before this load ended, the tag
                // no longer equals urlPath and the result is dropped; a rebind to the same URL
                // still accepts it.
                if (!urlPath.equals(iv.getTag(R.id.item_yuepai_img))) {
                    return;
                }

                if (bitmap==null) {
                    // A failed load or a non-200 status shows the bundled error image instead,
                    // blurred like a real picture.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_error);
                }

                //6、模糊处理后显示图片
                Bitmap my_bitmap = BlurUtil.doBlur(bitmap, 20, 10);
                // The blurred copy replaces whatever the view showed, after the tag check above
                // confirms it still belongs to this view.
                iv.setImageBitmap(my_bitmap);
            }
        }.execute(urlPath);
    }

    /**
     * Holds only the image and the lock icon; onBindViewHolder sets the lock's visibility on every
     * path, so recycled holders never keep a stale lock.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView item_yuepai_img;
        ImageView phone_down_suo;//标示是否需要手机下载的 icon

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            item_yuepai_img = itemView.findViewById(R.id.item_yuepai_img);
            phone_down_suo = itemView.findViewById(R.id.phone_down_suo);

        }
    }
}
