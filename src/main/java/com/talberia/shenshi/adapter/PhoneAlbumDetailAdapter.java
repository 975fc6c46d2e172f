/*
 * Binds album pictures into tiles whose size is computed from the screen width. When is_read is
 * "1", every tile loads normally and a tap opens HomePhotoBrowse over all pictures. Otherwise the
 * last tile is shown blurred under a lock icon via getImgBitmap and its tap calls showBuyPrompt,
 * while the earlier tiles open HomePhotoBrowse with is_free "1". The browser receives the
 * thumbnail URLs as a JSON array, together with the prompt message, button text, target path and a
 * size equal to the list length minus one.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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

import com.talberia.shenshi.Bean.PhotoAlbumEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.HomePhotoBrowse;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.fir.mybase.utils.DisplayUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import zhangyf.vir56k.androidimageblur.BlurUtil;

public class PhoneAlbumDetailAdapter extends RecyclerView.Adapter<PhoneAlbumDetailAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * Kept as passed; the last element is the one locked when is_read is not "1".
     */
    private List<PhotoAlbumEntity.GoodsPicListBean> data;
    private String is_chajia;
    private String is_read;
    private String goods_id;
    private String type;
    private String type_message;
    private String type_queding;
    private String tiao_url;
    /**
     * Passed on to the browser only when a tile is opened without read access.
     */
    private String type_title;

    /**
     * Only stores its arguments; rows are built and loaded when bound.
     */
    public PhoneAlbumDetailAdapter(Activity context, List<PhotoAlbumEntity.GoodsPicListBean> data, String is_chajia, String is_read
            , String goods_id, String type, String type_message, String type_queding, String tiao_url, String type_title) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.mContext = context;
        this.is_chajia = is_chajia;
        this.is_read = is_read;
        this.goods_id = goods_id;
        this.type = type;
        this.type_message = type_message;
        this.type_queding = type_queding;
        this.tiao_url = tiao_url;
        this.type_title = type_title;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the tile itself, with parent supplying the
        // layout params.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_phone_album_detail, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (data.size() != 0) {
            PhotoAlbumEntity.GoodsPicListBean entity = data.get(position);
            // The cast needs the image's parent in item_phone_album_detail to be a RelativeLayout;
            // any other parent type throws ClassCastException here.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.item_phone_album.getLayoutParams();
            // Width is (screen width - 70dp) * 100 / 215, and height scales that width by
            // 1287/835, with integer division at each step. At density 3 on a 1080 px screen, 70dp
            // is 210 px: 870*100/215 = 404 wide, and 404*1287/835 = 622 high.
            lp.height = (Utils.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 70)) * 100 / 215 * 1287 / 835;
            lp.width = (Utils.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 70)) * 100 / 215;
            holder.item_phone_album.setLayoutParams(lp);
            // Full access hides the lock icon on every tile. Visibility is set in each branch, so
            // a rebound holder never keeps a stale icon.
            if (is_read.equals("1")) {
                ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + entity.getSmall_img(), holder.item_phone_album);
                holder.phone_down_suo.setVisibility(View.GONE);
            } else {
                // Without read access, only the final position is locked: it shows the lock icon
                // and a blurred picture, and every earlier tile loads normally.
                if (position == data.size() - 1) {
                    holder.phone_down_suo.setVisibility(View.VISIBLE);
                    getImgBitmap(Utils.getMsg(mContext, "imgUrl") + entity.getSmall_img(), holder.item_phone_album);
                } else {
                    ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + entity.getSmall_img(), holder.item_phone_album);
                    holder.phone_down_suo.setVisibility(View.GONE);
                }
            }
            holder.item_phone_album_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (is_read.equals("1")) {
                        // With full access, the browser gets every picture's thumb_img URL as a
                        // JSON array (via Gson), the tapped index, is_free "0", jinpin "0" and the
                        // prompt texts.
                        Intent intent = new Intent();
                        intent.setClass(mContext, HomePhotoBrowse.class);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            list.add(Utils.getMsg(mContext, "imgUrl") + data.get(i).getThumb_img());
                        }
                        String s = new Gson().toJson(list);
                        intent.putExtra("SHOW_PIC", s);
                        intent.putExtra("name", "album");
                        intent.putExtra("LOCATION", position + "");
                        intent.putExtra("is_free", "0");
                        intent.putExtra("is_chajia", is_chajia);

                        intent.putExtra("type_message", type_message);
                        intent.putExtra("type_queding", type_queding);
                        intent.putExtra("is_read", is_read);
                        intent.putExtra("tiao_url", tiao_url);
                        intent.putExtra("jinpin", "0");
                        // size is the index of the last picture, so a list of 6 sends 5.
                        intent.putExtra("size", data.size() - 1);
                        mContext.startActivity(intent);
                    } else {
                        // Every tile but the last opens the browser with is_free "1" and jinpin
                        // "1", adding type_title; the last tile shows the buy prompt instead.
                        if (position < data.size() - 1) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, HomePhotoBrowse.class);

                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                list.add(Utils.getMsg(mContext, "imgUrl") + data.get(i).getThumb_img());
                            }
                            String s = new Gson().toJson(list);
                            intent.putExtra("SHOW_PIC", s);
                            intent.putExtra("name", "album");
                            intent.putExtra("LOCATION", position + "");
                            intent.putExtra("is_free", "1");


                            intent.putExtra("is_chajia", is_chajia);
                            intent.putExtra("is_read", is_read);
                            intent.putExtra("jinpin", "1");
                            intent.putExtra("type_message", type_message);
                            intent.putExtra("type_queding", type_queding);
                            intent.putExtra("type_title", type_title);
                            intent.putExtra("tiao_url", tiao_url);
                            intent.putExtra("size", data.size() - 1);
                            mContext.startActivity(intent);

                        } else {
                            showBuyPrompt();
                        }

                    }

                }
            });
        }
    }

    /** The prompt of a locked picture: the album's message, and its button on to the pay page. */
    public void showBuyPrompt() {
        //弹窗
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        // dialog_new_text supplies only the text and go views used here, so there is no separate
        // cancel button.
        View window = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_text, null);
        dialog.setContentView(window);
        final TextView tvGo = window.findViewById(R.id.go);
        TextView tvText = window.findViewById(R.id.text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvText.setText(type_message);
        tvGo.setText(type_queding);
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转不同的界面
                Intent intent = new Intent();
                intent.setClass(mContext, ActivityShow.class);
                intent.putExtra("URL", Utils.getMsg(mContext, "access_url") + tiao_url);
                mContext.startActivity(intent);
                // Dismisses the dialog after starting ActivityShow; unlike the list adapter's
                // dialog, the host Activity stays open.
                dialog.dismiss();
            }
        });

        //设置弹框的大小
        dialog.getWindow().setGravity( Gravity.CENTER);
        // Width is screen width minus 40dp, so at density 3 a 1080 px screen gives 960 px; height
        // wraps the content. These attributes are set before show.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the tile's image, container and lock icon once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            item_phone_album = itemView.findViewById(R.id.item_phone_album);
            item_phone_album_rel = itemView.findViewById(R.id.item_phone_album_rel);
            phone_down_suo = itemView.findViewById(R.id.phone_down_suo);
        }

        ImageView item_phone_album;
        RelativeLayout item_phone_album_rel;
        ImageView phone_down_suo;
    }

    /**
     * Fetches the picture in the background with a 5 second connect timeout, then blurs it with
     * BlurUtil.doBlur(bitmap, 20, 10) on the main thread. The stream is closed and the connection
     * disconnected on success, and the connection is disconnected on a non-200 response.
     */
    private void getImgBitmap(final String url, final ImageView item_phone_album) {
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    URL mUrl = new URL(params[0]);
                    HttpURLConnection urlCon = (HttpURLConnection) mUrl.openConnection();
                    urlCon.setConnectTimeout(5 * 1000);
                    urlCon.setRequestMethod("GET");
                    // The first getResponseCode call sends the request; the second reads the
                    // cached code.
                    Log.e("devlog", "图片请求状态码=====" + urlCon.getResponseCode());
                    if (urlCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = urlCon.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        urlCon.disconnect();
                        return bitmap;
                    }
                    urlCon.disconnect();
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
                // A failed request, non-200 response or undecodable body yields null, which is
                // replaced by the img_error resource before blurring.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_error);
                }
                bitmap = BlurUtil.doBlur(bitmap, 20, 10);
                item_phone_album.setImageBitmap(bitmap);
            }
        }.execute(url);
    }

    /**
     * One view type per position, so a holder is reused only for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
