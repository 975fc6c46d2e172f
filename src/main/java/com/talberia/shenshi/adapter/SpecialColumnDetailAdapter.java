/*
 * Shows an item's pictures as tiles that are each (screen width − 70dp)/2 wide and 1.5 times as
 * tall, and is_read decides how the tiles behave. When is_read is "1", every thumbnail loads
 * normally and any tap opens HomePhotoBrowse with the full-size URLs of all pictures. Otherwise
 * the last tile makes phone_down_suo visible and shows a blurred copy fetched by getImgBitmap.
 * Tapping that last tile opens a dialog whose button launches ActivityShow. Earlier tiles still
 * open HomePhotoBrowse, but with different flags. The strings given to the constructor are stored
 * as they are and forwarded as intent extras or dialog text.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberia.shenshi.Bean.SpecialColumnDetailEntity;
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

public class SpecialColumnDetailAdapter extends RecyclerView.Adapter<SpecialColumnDetailAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<SpecialColumnDetailEntity.GoodsPicListBean> data;
    private Activity mContext;
    /**
     * Values set once in the constructor; is_read is compared with equals during binding and on
     * click, so it must not be null.
     */
    private String is_chajia;
    private String is_read;
    private String goods_id;
    private String type;
    private String type_message;
    private String type_queding;
    private String tiao_url;
    private String type_title;

    public SpecialColumnDetailAdapter(Activity mContext, List<SpecialColumnDetailEntity.GoodsPicListBean> data, String is_chajia, String is_read, String goods_id, String type, String type_message, String type_queding, String tiao_url, String type_title) {
        this.inflater = LayoutInflater.from(mContext);
        this.data = data;
        this.mContext = mContext;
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
    public SpecialColumnDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the root's layout params, which binding then resizes.
        return new ViewHolder(inflater.inflate(R.layout.item_phone_album_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final SpecialColumnDetailAdapter.ViewHolder holder, final int position) {
        // Returning early on an empty list keeps the data.get call below from running without
        // data.
        if (data.size() == 0) {
            return;
        }
        final SpecialColumnDetailEntity.GoodsPicListBean bean = data.get(position);

        // 计算控件宽高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.item_phone_album.getLayoutParams();
        // Both sides start from half of (screen − 70dp), with height × 3/2 in integer math.
        // Example: a 1080px screen at density 3 gives (1080 − 210)/2 = 435 wide, and 435 × 3 / 2 =
        // 652 tall. The cast assumes the image sits in a RelativeLayout.
        lp.height = ((Utils.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 70)) / 2) * 3 / 2;
        lp.width = (Utils.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 70)) / 2;
        holder.item_phone_album.setLayoutParams(lp);


        // With is_read "1", no tile is hidden, so every tile shows its thumbnail and the overlay
        // is hidden.
        if (is_read.equals("1")) {
            ImageUtils.initWImg(mContext, Utils.getMsg(mContext, "imgUrl") + bean.getThumb_img(), holder.item_phone_album);
            holder.phone_down_suo.setVisibility(View.GONE);
        } else {
            // Only the final position, data.size() − 1, gets the overlay and the blurred image.
            // The download runs asynchronously and sets the bitmap later.
            if (position == data.size() - 1) {
                holder.phone_down_suo.setVisibility(View.VISIBLE);
                getImgBitmap(Utils.getMsg(mContext, "imgUrl") + bean.getThumb_img(), holder.item_phone_album);
            } else {
                ImageUtils.initWImg(mContext, Utils.getMsg(mContext, "imgUrl") + bean.getThumb_img(), holder.item_phone_album);
                holder.phone_down_suo.setVisibility(View.GONE);
            }
        }


        holder.item_phone_album_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // is_read is checked again at click time to choose between the open browse and the
                // restricted flow.
                if (is_read.equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HomePhotoBrowse.class);
                    // The browser gets full images from getImg, each prefixed with the stored
                    // "imgUrl", while tiles use getThumb_img. The whole list is passed as a JSON
                    // array string.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(Utils.getMsg(mContext, "imgUrl") + data.get(i).getImg());
                    }
                    intent.putExtra("SHOW_PIC", new Gson().toJson(list));
                    intent.putExtra("name", "album");
                    // LOCATION is passed as a string. "size" is passed as an int equal to the
                    // count minus one, i.e. the index of the last picture.
                    intent.putExtra("LOCATION", "" + position);
                    intent.putExtra("is_free", "0");
                    intent.putExtra("is_chajia", is_chajia);
                    intent.putExtra("type_message", type_message);
                    intent.putExtra("type_queding", type_queding);
                    intent.putExtra("is_read", is_read);
                    intent.putExtra("tiao_url", tiao_url);
                    intent.putExtra("jinpin", "0");
                    intent.putExtra("size", data.size() - 1);
                    mContext.startActivity(intent);
                } else {
                    // In the restricted flow, every tile before the last still opens the browser,
                    // but with is_free "1", jinpin "1" and type_title added.
                    if (position < data.size() - 1) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, HomePhotoBrowse.class);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            list.add(Utils.getMsg(mContext, "imgUrl") + data.get(i).getImg());
                        }
                        intent.putExtra("SHOW_PIC", new Gson().toJson(list));
                        intent.putExtra("name", "album");
                        intent.putExtra("LOCATION", "" + position);
                        intent.putExtra("is_free", "1");
                        intent.putExtra("is_chajia", is_chajia);
                        intent.putExtra("is_read", is_read);
                        intent.putExtra("jinpin", "1");
                        intent.putExtra("type_message", type_message);
                        intent.putExtra("type_queding", type_queding);
                        intent.putExtra("tiao_url", tiao_url);
                        intent.putExtra("type_title", type_title);
                        intent.putExtra("size", data.size() - 1);
                        mContext.startActivity(intent);
                    } else {
                        // The last tile shows a dialog instead: type_message becomes the body text
                        // and type_queding the button label.
                        final Dialog dialog = new Dialog(mContext, R.style.dialog);
                        View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_text, null);
                        dialog.setContentView(view_dialog);
                        TextView go = view_dialog.findViewById(R.id.go);
                        TextView text = view_dialog.findViewById(R.id.text);

                        // A transparent window background means only the inflated layout draws,
                        // not the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        text.setText(type_message);
                        go.setText(type_queding);
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, ActivityShow.class);
                                // The target page is the stored "access_url" value with tiao_url
                                // appended. The dialog is dismissed after the activity starts.
                                intent.putExtra("URL", Utils.getMsg(mContext, "access_url") + tiao_url);
                                mContext.startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        // The dialog is screen width minus 40dp wide and screen × 24/39 tall, e.g.
                        // 1080 × 24 / 39 = 664px.
                        dialog.getWindow().setLayout(Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 40), Utils.getScreenWidth(mContext) * 24 / 39);
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so RecyclerView only
        // reuses a holder for the same position. Per-position state such as the overlay therefore
        // stays with that position.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the tile image, the overlay image and the clickable container found in each inflated
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_phone_album, phone_down_suo;
        RelativeLayout item_phone_album_rel;

        public ViewHolder(View view) {
            super(view);
            item_phone_album = view.findViewById(R.id.item_phone_album);
            item_phone_album_rel = view.findViewById(R.id.item_phone_album_rel);
            phone_down_suo = view.findViewById(R.id.phone_down_suo);
        }
    }

    /**
     * Downloads the image off the main thread with a GET, using a 5-second connect timeout, and
     * decodes the body only when the status is 200. Any other status or an exception yields null.
     * On the main thread, null is replaced by the img_error resource, and the bitmap is blurred
     * with BlurUtil.doBlur before being set on the given view.
     */
    private void getImgBitmap(final String imgUrl, final ImageView item_phone_album) {
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    URL url = null;
                    HttpURLConnection connection = null;
                    InputStream inputStream = null;
                    url = new URL(params[0]);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");

                    // The second getResponseCode call returns the code already read by this log
                    // line rather than making a new request.
                    Log.e("chen", "图片请求状态码=====" + connection.getResponseCode());
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        connection.disconnect();
                        return mBitmap;

                    }
                    connection.disconnect();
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
                // A failed or non-200 download still ends with a blurred image, taken from the
                // bundled error picture.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_error);
                }
                Bitmap blur = BlurUtil.doBlur(bitmap, 20, 10);
                item_phone_album.setImageBitmap(blur);
            }
        }.execute(imgUrl);
    }
}
