/*
 * Binds downloadable album pictures to rows, each with a thumbnail, a numbered title, a progress
 * text and bar, and a button. A row counts as downloaded when its bean says so or when a file
 * named after the album and row already exists under DCIM. For a downloaded row the button opens
 * the device's image gallery; otherwise it passes the row position to the registered
 * ClickListener, which starts the download. Tapping a thumbnail opens PhotoBrowse over every
 * thumbnail in the list. Registration on the default EventBus follows attach and detach.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.Bean.GoodsDownDetailEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.PhotoBrowse;
import com.talberia.shenshi.utils.HttpUtils;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.VerifyUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhangyf.vir56k.androidimageblur.BlurUtil;

public class PhoneDownAlbumAdapter extends RecyclerView.Adapter<PhoneDownAlbumAdapter.ViewHolder> {
    /**
     * The rows read this list by position, so entry i fills row i, and that row's title and saved
     * file carry the number i + 1.
     */
    private List<GoodsDownDetailEntity.GoodsDownPicListBean> data;

    private LayoutInflater inflater;

    private Activity mContext;
    /**
     * The album name serves as the row title prefix, as the DCIM folder name and as the stem of
     * each saved file name.
     */
    private String name;

    /**
     * Set through setOnDownClickListener. The button handler calls it without a null check, so it
     * must be set before any row is tapped with the default label.
     */
    ClickListener onItemClick;

    //定义接口
    public interface ClickListener {
        void onItemClick(int position);
    }

    /**
     * The adapter is on the default EventBus while a list shows it, so it receives posted EventMsg
     * events from then until the list lets it go.
     */
    public PhoneDownAlbumAdapter(Activity mContext, List<GoodsDownDetailEntity.GoodsDownPicListBean> data, String name) throws IOException {
        this.inflater = LayoutInflater.from(mContext);
        this.data = data;
        this.name = name;
        this.mContext = mContext;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventMsg msg){
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }



    public PhoneDownAlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but not attached to it,
        // because RecyclerView adds the row itself.
        return new PhoneDownAlbumAdapter.ViewHolder(inflater.inflate(R.layout.item_phone_album, parent, false));
    }

    public void onBindViewHolder(PhoneDownAlbumAdapter.ViewHolder holder, int position) {
        // With an empty list the holder is left as inflated.
        if (data.size() == 0) {
            return;
        }
        GoodsDownDetailEntity.GoodsDownPicListBean bean = data.get(position);
        // The thumbnail address is the stored "imgUrl" prefix followed by the bean's thumb path.
        ImageUtils.initImg(mContext,Utils.getMsg(mContext,"imgUrl")+data.get(position).getThumb_img(),holder.item_phone_album);
        holder.down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action depends on the button's text at tap time. "下载" hands the bound
                // position to the listener, "打开" (set below for finished rows) opens the gallery,
                // and any other text does nothing.
                if (holder.down.getText().toString().equals("下载")) {
                    onItemClick.onItemClick(position);
                }else if (holder.down.getText().toString().equals("打开")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("vnd.android.cursor.dir/image");  //打开全部图片
                    mContext.startActivity(intent);
                }
            }
        });
        // Titles count from one, so position 0 of album "X" shows "X1".
        holder.item_album_name.setText(name + (position + 1));
        // The bean flag sets the text and the label but leaves the progress bar alone. Only the
        // file check below fills the bar.
        if (bean.isIs_down()) {
            holder.item_album_text.setText("下载进度:100%");
            holder.down.setText("打开");
        } else {
            holder.item_album_text.setText("下载进度:0%");
        }

        try {
            // The expected copy is <external storage>/DCIM/<name>/<name><position + 1>.jpg, so
            // position 2 of album "X" looks for DCIM/X/X3.jpg. An IOException from
            // getCanonicalPath is only printed, and the row keeps what was set above.
            if (VerifyUtil.fileIsExists(Environment.getExternalStorageDirectory().getCanonicalPath() + "/DCIM/" + name + "/" + name + (position + 1) + ".jpg")) {
                holder.down.setText("打开");
                holder.item_album_text.setText("下载进度" + "100%");
                holder.item_album_prog.setProgress(100);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.item_phone_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, PhotoBrowse.class);
                // Every thumbnail address goes to the browser as a JSON array, along with this
                // row's index as a string, so the browser starts at the tapped picture.
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++) {
                    list.add(Utils.getMsg(mContext,"imgUrl") + data.get(i).getThumb_img());
                }
                intent.putExtra("SHOW_PIC", new Gson().toJson(list));
                intent.putExtra("name", "album");
                intent.putExtra("LOCATION", "" + position);
                intent.putExtra("is_free","0");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per inflation so that binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_phone_album;
        LinearLayout item_phone_album_rel;
        TextView down;
        ProgressBar item_album_prog;
        TextView item_album_text;
        TextView item_album_name;
        public ViewHolder(View view) {
            super(view);
            item_phone_album = view.findViewById(R.id.item_phone_album);
            item_phone_album_rel = view.findViewById(R.id.item_phone_album_rel);
            down = view.findViewById(R.id.down);
            item_album_prog = view.findViewById(R.id.item_album_prog);
            item_album_text = view.findViewById(R.id.item_album_text);
            item_album_name = view.findViewById(R.id.item_album_name);
        }
    }

    private void getImgBitmap(final String url, final ImageView item_phone_album) {
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                Bitmap bitmap = null;
                try {
                    URL imgUrl = new URL(strings[0]);
                    HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    Log.e("chen", "图片请求状态码=====" + conn.getResponseCode());
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //正常连接
                        bitmap = BitmapFactory.decodeStream(conn.getInputStream());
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

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                //判断下是否正常返回
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.img_error);
                }
                Bitmap bitmap1 = BlurUtil.doBlur(bitmap, 20, 10);
                item_phone_album.setImageBitmap(bitmap1);
            }
        }.execute(url);
    }

    /**
     * Returns the stored "user_id", or "0" when that value is empty. It reads mContext, not the
     * argument.
     */
    public String getUid(Context context) {
        if (!"".equals(Utils.getMsg(mContext, "user_id"))) {
            return Utils.getMsg(mContext, "user_id");
        } else {
            return "0";
        }
    }

    /**
     * Same rule for "user_uniq": the stored value, or "0" when empty, read through mContext.
     */
    public String getUserUniq(Context context) {
        if (!"".equals(Utils.getMsg(mContext, "user_uniq"))) {
            return Utils.getMsg(mContext, "user_uniq");
        } else {
            return "0";
        }
    }

    /**
     * Replaces any earlier listener. Only one callback is held.
     */
    public void setOnDownClickListener(ClickListener callback) {
        this.onItemClick = callback;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
