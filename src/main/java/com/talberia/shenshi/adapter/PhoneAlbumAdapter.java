/*
 * Binds a list of album pictures into rows that each show a thumbnail, a numbered name, a download
 * state and a button whose label selects download or open. When is_read is "1", every row loads
 * its thumbnail normally and a tap opens PhotoBrowse over the whole list. Otherwise only positions
 * 0 to 4 do; later rows get a blurred image from getImgBitmap, and a tap shows a dialog whose
 * button opens ActivityShow and finishes the host Activity. The download state comes from the
 * entity's isIsdown flag and from whether the file already exists under DCIM/<name>/. The download
 * itself is handed to the ClickListener given to setOnDownClickListener, which must be set before
 * the button is tapped while is_read is "1".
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
import com.talberia.shenshi.Bean.PhotoAlbumEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.PhotoBrowse;
import com.talberia.shenshi.utils.HttpUtils;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.VerifyUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhangyf.vir56k.androidimageblur.BlurUtil;

public class PhoneAlbumAdapter extends RecyclerView.Adapter<PhoneAlbumAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * Kept as passed, not copied, so getItemCount and every bind read the caller's current list.
     */
    private List<PhotoAlbumEntity.GoodsPicListBean> data;
    private String is_chajia;
    /**
     * Compared with "1" on every bind and tap to choose full access for all rows; any other value
     * limits the free rows to positions 0 to 4. It must not be null, since equals is called on it.
     */
    private String is_read;
    private String goods_id;
    private String type;
    private String type_message;
    private String type_queding;
    private String tiao_url;
    /**
     * Album name used for both the row label and the local file path: name "a" at position 2 gives
     * label "a3" and file DCIM/a/a3.jpg.
     */
    private String name;
    private String filePath = null;
    /**
     * Receives the tap on a button labelled 下载 when is_read is "1"; it has no value until
     * setOnDownClickListener is called.
     */
    ClickListener onItemClick;

    /**
     * Only stores its arguments; no loading happens until rows are bound.
     */
    public PhoneAlbumAdapter(Activity context, List<PhotoAlbumEntity.GoodsPicListBean> data, String is_chajia, String is_read
            , String goods_id, String type, String type_message
            , String type_queding, String tiao_url, String name) throws IOException {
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
        this.name = name;
    }

    /**
     * On the bus while a list shows the adapter. EventBus requires the registered class to declare
     * at least one @Subscribe method, which onEventMainThread provides.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Balances the register call in onAttachedToRecyclerView, so the adapter stops getting
        // events once its list releases it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventMsg msg) {
        HttpUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_phone_album, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty list binds nothing; getItemCount reports the same size, so no position is asked
        // for then.
        if (data.size() != 0) {
            PhotoAlbumEntity.GoodsPicListBean entity = data.get(position);
            // Each image URL is the stored "imgUrl" setting followed by the picture's small_img
            // path.
            if (is_read.equals("1")) {
                ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + data.get(position).getSmall_img(), holder.item_phone_album);
            } else {
                // Without read access, positions 0 to 4 are a free preview and load normally; from
                // position 5 on, the picture goes through getImgBitmap and is shown only blurred.
                if (position <= 4) {
                    ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + data.get(position).getSmall_img(), holder.item_phone_album);
                } else {
                    getImgBitmap(Utils.getMsg(mContext, "imgUrl") + data.get(position).getSmall_img(), holder.item_phone_album);
                }
            }
            // The button's current label picks the action: 下载 asks the listener to download this
            // position, and 打开 starts an image-viewing Intent.
            holder.down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.down.getText().toString().equals("下载")) {
                        if (is_read.equals("1")) {
                            onItemClick.onItemClick(position);
                        } else {
                            ToastUtil.showShort(mContext, "");
                        }
                    } else if (holder.down.getText().toString().equals("打开")) {
                        // Only a MIME type is set and no data Uri, so this opens a generic image
                        // view rather than the saved file.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android.cursor.dir/image");
                        mContext.startActivity(intent);
                    }

                }
            });
            // Labels are 1-based: position 0 shows name followed by "1".
            holder.item_album_name.setText(name + (position + 1));
            // The entity flag sets the first state. The file check below can override it, so a
            // file already on disk shows as opened even when the flag is false.
            if (entity.isIsdown()) {
                holder.item_album_text.setText("下载进度:100%");
                holder.down.setText("打开");
            } else {
                holder.item_album_text.setText("下载进度:0%");
            }
            try {
                // The path checked is <external storage>/DCIM/<name>/<name><position+1>.jpg.
                // getCanonicalPath can throw IOException, which is only logged and leaves the
                // state set above.
                String localPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/" + "DCIM" + "/" + name + "/" + name + (position + 1) + ".jpg";

                if (VerifyUtil.fileIsExists(localPath)) {
                    holder.down.setText("打开");
                    holder.item_album_text.setText("下载进度100%");
                    holder.item_album_prog.setProgress(100);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            holder.item_phone_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With full access, the browser gets every picture's thumb_img URL as a JSON
                    // array (via Gson), the tapped index as a string, and is_free "0".
                    if (is_read.equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PhotoBrowse.class);

                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            list.add(Utils.getMsg(mContext, "imgUrl") + data.get(i).getThumb_img());
                        }
                        String s = new Gson().toJson(list);
                        intent.putExtra("SHOW_PIC", s);
                        intent.putExtra("name", "album");
                        intent.putExtra("LOCATION", position + "");
                        intent.putExtra("is_free", "0");

                        mContext.startActivity(intent);
                    } else {
                        // Preview rows open the same browser with is_free "1", and also pass
                        // is_chajia, is_read and jinpin "1".
                        if (position <= 4) {
                            if (position <= 4) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PhotoBrowse.class);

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

                                mContext.startActivity(intent);
                            }

                        } else {
                            //弹窗
                            final Dialog dialog = new Dialog(mContext, R.style.dialog);
                            // A locked row builds its dialog from dialog_text, showing
                            // type_message and a go button labelled type_queding.
                            View window = LayoutInflater.from(mContext).inflate(R.layout.dialog_text, null);
                            dialog.setContentView(window);
                            TextView tvCancel = window.findViewById(R.id.cancel);
                            final TextView tvGo = window.findViewById(R.id.go);
                            TextView tvText = window.findViewById(R.id.text);
                            // The transparent window background lets the layout's own drawing show
                            // instead of the default dialog frame.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            tvText.setText(type_message);
                            tvGo.setText(type_queding);
                            tvGo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, ActivityShow.class);
                                    // The target is the stored "access_url" setting joined with
                                    // tiao_url; after starting it, the host Activity is finished.
                                    intent.putExtra("URL", Utils.getMsg(mContext, "access_url") + tiao_url);
                                    mContext.startActivity(intent);
                                    //跳转不同的界面
                                    mContext.finish();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }

                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binds do no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            item_phone_album = itemView.findViewById(R.id.item_phone_album);
            item_phone_album_rel = itemView.findViewById(R.id.item_phone_album_rel);
            down = itemView.findViewById(R.id.down);
            item_album_prog = itemView.findViewById(R.id.item_album_prog);
            item_album_text = itemView.findViewById(R.id.item_album_text);
            item_album_name = itemView.findViewById(R.id.item_album_name);
        }

        ImageView item_phone_album;
        LinearLayout item_phone_album_rel;
        TextView down;
        ProgressBar item_album_prog;
        TextView item_album_text;
        TextView item_album_name;
    }

    /**
     * Fetches the picture on an AsyncTask background thread with a 5 second connect timeout, then,
     * on the main thread, passes it through BlurUtil.doBlur(bitmap, 20, 10) and sets it on the
     * given view. A failed request, a non-200 response or undecodable data falls back to the
     * img_error resource, which is blurred as well.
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
                    // The first getResponseCode call sends the request; the second returns the
                    // same cached code without a new request.
                    Log.e("devlog", "图片请求状态码=====" + urlCon.getResponseCode());
                    if (urlCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = urlCon.getInputStream();
                        // decodeStream returns null when the body is not a decodable image, and
                        // onPostExecute then substitutes the fallback.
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
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_error);
                }
                bitmap = BlurUtil.doBlur(bitmap, 20, 10);
                item_phone_album.setImageBitmap(bitmap);
            }
        }.execute(url);
    }

    /**
     * Returns the stored "user_id" setting read through the adapter's Activity, or "0" when that
     * setting is empty.
     */
    public String getUid(Context context) {
        if (!"".equals(Utils.getMsg(mContext, "user_id"))) {
            return Utils.getMsg(mContext, "user_id");
        } else {
            return "0";
        }
    }

    /**
     * Same rule as getUid for the "user_uniq" setting: the stored value, or "0" when it is empty.
     */
    public String getUserUniq(Context context) {
        if (!"".equals(Utils.getMsg(mContext, "user_uniq"))) {
            return Utils.getMsg(mContext, "user_uniq");
        } else {
            return "0";
        }
    }

    public void setOnDownClickListener(ClickListener itemClick) {
        this.onItemClick = itemClick;
    }

    /**
     * Callback for the download button; it receives the adapter position of the tapped row.
     */
    public interface ClickListener {
        public void onItemClick(int position);
    }


    /**
     * Gives each position its own view type, so RecyclerView reuses a holder only for the same
     * position, and a row never shows state left by another row's bind.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
