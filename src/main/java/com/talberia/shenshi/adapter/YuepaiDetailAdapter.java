/*
 * Binds a list of image strings to thumbnail cells, each sized to a third of the screen width
 * minus 40dp. The last cell also shows a shaded overlay with the album count and a "view all"
 * button. Whether its moment_rel block shows depends on is_xianshi. Tapping any other cell opens
 * PhotoBrowse on the full-size list built from big_data. Tapping the last cell opens
 * YuepaiPhotoActivity when is_read is "1", and otherwise shows a dialog whose image links to
 * ActivityShow. All state comes from the constructor and is only read afterwards, so the adapter
 * keeps no state of its own between binds.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.ActivityShow;
import com.talberia.shenshi.activity.PhotoBrowse;
import com.talberia.shenshi.activity.YuepaiPhotoActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  约拍详情里相册列表的 适配器
 */
public class YuepaiDetailAdapter extends RecyclerView.Adapter<YuepaiDetailAdapter.ViewHolder>{

    private LayoutInflater inflater;
    private Context context;
    /**
     * Drives both the item count and the thumbnails, and its last index picks the overlay cell;
     * getItemCount reads data.size() on every call, so it follows the list the caller passed in.
     */
    private List<String> data;
    /**
     * Read only when a cell is tapped; the tapped position in data is sent as the start index into
     * the list built from these entries.
     */
    private List<String> big_data;
    private String news_id;
    /**
     * Shown as given in the last cell's number view; it is not checked against data.size().
     */
    private String jia_pic_num;// 相册数量
    private String name;//约拍大咖的用户名
    /**
     * Compared with equals("1") only when the last cell is tapped, so it must be non-null by then;
     * any other value leads to the dialog.
     */
    private String is_read;//是否可看
    private String tiao_url;// 活动链接
    private String tiao_img;//不可看时弹窗图片
    /**
     * Compared with equals("1") each time the last cell is bound, so it must be non-null whenever
     * data is non-empty.
     */
    private String is_xianshi;//最后一项是否显示 moment_rel

    public YuepaiDetailAdapter(Context mContext, List<String> data, String name, String is_read, String tiao_url, String tiao_img
            , String jia_pic_num, String news_id, List<String> big_data, String is_xianshi){
        // The context is also cast to Activity during bind to read the screen width, so it must be
        // an Activity, not the application context.
        inflater = LayoutInflater.from(mContext);
        context = mContext;
        this.data = data;
        this.name = name;
        this.is_read = is_read;
        this.tiao_url = tiao_url;
        this.tiao_img = tiao_img;
        this.jia_pic_num = jia_pic_num;
        this.news_id = news_id;
        this.big_data = big_data;
        this.is_xianshi = is_xianshi;
    }



    @NonNull
    @Override
    public YuepaiDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the item's root view are dropped and
        // RecyclerView gives the cell default layout params.
        View view = inflater.inflate(R.layout.item_moment_oness, null,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull YuepaiDetailAdapter.ViewHolder holder, final int position) {
            //当数据不包含http时,我们手动给它加上
            if (data.get(position) == null || !data.get(position).contains("http")) {
                // Entries that are null or lack "http" get the "imgUrl" value from Utils.getMsg
                // put in front. For example "a/b.jpg" becomes that value followed by "a/b.jpg". A
                // null entry is concatenated as the text "null".
                ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl")+ data.get(position), holder.item_moment_one_img);
            }else {
                ImageUtils.initImg(context,  data.get(position), holder.item_moment_one_img);
            }

            // Holders are reused, so both branches set every overlay view's visibility; otherwise
            // a recycled last cell would keep its count and shade. With 5 entries this branch runs
            // only for position 4.
            if (position == data.size()  -1) {
                holder.view6.setVisibility(View.VISIBLE);
                holder.chakan.setVisibility(View.VISIBLE);
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText(jia_pic_num);
                if (is_xianshi.equals("1")) {
                    holder.moment_rel.setVisibility(View.VISIBLE);
                }else {
                    holder.moment_rel.setVisibility(View.GONE);
                }
            }else {
                // For every cell except the last, moment_rel is forced visible, undoing a GONE
                // left over when a recycled former last cell is rebound here.
                holder.moment_rel.setVisibility(View.VISIBLE);
                holder.view6.setVisibility(View.GONE);
                holder.chakan.setVisibility(View.GONE);
                holder.number.setVisibility(View.GONE);
            }

            //设置相册列表的高宽
            Utils.setRelViewHeight(holder.item_moment_one_img, (Utils.getScreenWidth((Activity) context) - Utils.dip2px(context, 40)) / 3);
            // The shade gets the same height as the image so that it covers it. For a 1080 px
            // screen where 40dp is 120 px, both are (1080 - 120) / 3 = 320 px, using integer
            // division.
            Utils.setRelViewHeight(holder.view6, (Utils.getScreenWidth((Activity) context) - Utils.dip2px(context, 40)) / 3);

            // A new listener is set on each bind and captures the final position, so a recycled
            // holder always acts on its current item.
            holder.item_moment_one_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击后显示大图
                    List<String> show_data = new ArrayList<String>();

                    // Rebuilt on every tap; unlike the thumbnails, every big_data entry gets the
                    // "imgUrl" prefix without an "http" check.
                    for (int j = 0; j < big_data.size(); j++) {
                        show_data.add(Utils.getMsg(context,"imgUrl") + big_data.get(j));
                    }
                    if (position == data.size()  -1) {
                        //最后一项：is_read = 1 时打开相册页，否则弹出提示窗
                        if (is_read.equals("1")) {
                            // The album screen gets only news_id and name; it does not get the
                            // image lists.
                            Intent yuepaiPhotoIntent = new Intent();
                            yuepaiPhotoIntent.setClass(context, YuepaiPhotoActivity.class);
                            yuepaiPhotoIntent.putExtra("news_id", news_id);
                            yuepaiPhotoIntent.putExtra("name", name);
                            context.startActivity(yuepaiPhotoIntent);
                        }else {
                            //需要手机下载
                            final Dialog dialog = new Dialog(context, R.style.dialog);
                            // A fresh dialog is inflated on each tap of a locked last cell;
                            // nothing keeps a reference to it once it is dismissed.
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_down, null);
                            dialog.setContentView(view);
                            ImageView item_tiao = view.findViewById(R.id.go);
                            // tiao_img is always prefixed with the "imgUrl" value; there is no
                            // "http" check here.
                            ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl") + tiao_img, item_tiao);
                            ImageView not_now = view.findViewById(R.id.connel);
                            //dialog背景透明
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            item_tiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent show_tiao = new Intent();
                                    show_tiao.setClass(context, ActivityShow.class);
                                    // The target page is the "access_url" value followed by
                                    // tiao_url.
                                    show_tiao.putExtra("URL", Utils.getMsg(context, "access_url") + tiao_url);
                                    context.startActivity(show_tiao);
                                    // Dismissed after startActivity, so the dialog closes whether
                                    // or not the new screen opens over it.
                                    dialog.dismiss();
                                }
                            });

                            not_now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //取消按钮
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }else {
                        //大图点开
                        Intent intent = new Intent();
                        intent.setClass(context, PhotoBrowse.class);
                        // The viewer receives the full list as a JSON array of strings and the
                        // start index as a decimal string, for example "2" for the third cell.
                        intent.putExtra("SHOW_PIC", new Gson().toJson(show_data));
                        intent.putExtra("name", "moment");  //用这个界面表示大图放大界面的
                        intent.putExtra("LOCATION", "" + position); //展示照片的位置
                        context.startActivity(intent);
                    }
                }
            });
    }

    //获取条数
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks the five views up once per inflated cell; onBindViewHolder then only toggles and fills
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView item_moment_one_img;
        View view6;//白色阴影
        LinearLayout chakan;//查看全部的点击按钮
        TextView number;// 相册数量
        RelativeLayout moment_rel;//显示可看数量的

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            item_moment_one_img = itemView.findViewById(R.id.item_moment_one_img);
            view6 = itemView.findViewById(R.id.view6);
            chakan = itemView.findViewById(R.id.chakan);
            number = itemView.findViewById(R.id.number);
            moment_rel = itemView.findViewById(R.id.moment_rel);
        }
    }
}
