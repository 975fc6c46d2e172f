/*
 * Lists goods entries, each with a name, date, price, picture count, description, two counters and
 * a cover whose height follows the screen width. A tap on an entry opens PhoneAlbumDetailActivity
 * for it; a second button copies the entry's kouling to the clipboard and launches an external
 * app's welcome activity. The heart icon sends a collect or uncollect request, chosen from
 * is_shoucang. Every server request is signed the same way. The fields go into Params and are
 * repeated in a key/value table that MD5.stringSort turns into one string; the app secret is
 * appended, and the MD5 of the result goes out as sign.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.MyDetailZishouEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.activity.PhoneAlbumDetailActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.ToastUtil;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

public class ZishouAdapter extends RecyclerView.Adapter<ZishouAdapter.ViewHolder> {
    private List<MyDetailZishouEntity.GoodsListBean> data;
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * Id passed to the detail activity; requests instead send the logged-in user_id read from
     * storage.
     */
    private String user_id;

    public ZishouAdapter(Activity mContext, List<MyDetailZishouEntity.GoodsListBean> data, String user_id) {
        this.inflater = LayoutInflater.from(mContext);
        this.data = data;
        this.mContext = mContext;
        this.user_id = user_id;

    }

    /**
     * True only when the stored "xiezhen_vip" value is exactly "1".
     */
    public boolean getXvip(Context context) {
        return Utils.getMsg(context, "xiezhen_vip").equals("1");
    }

    /**
     * Posts a signed collect request for goods_id to portrait/user_collect, handing doPost the tag
     * "zishouuser_collect" and the row position p.
     */
    private void initCollect(String goods_id, int p) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(mContext, "user_id"));
        params.put("user_uniq", getUserUniq(mContext));
        // The table holds the same five pairs put into params, so every field sent except sign is
        // covered by the signature; a field added to params but not here goes out unsigned.
        String[][] ps =
                {
                        {"timestamp", VerifyUtil.SystemDatas()},
                        {"appid", "YOUR_APP_ID"},
                        {"goods_id", goods_id},
                        {"user_uniq", getUserUniq(mContext)},
                        {"user_id", Utils.getMsg(mContext, "user_id")},
                };
        String sign = MD5.stringSort(ps);
        sign += "YOUR_APP_SECRET";
        // Sign is the MD5 of the stringSort output with the secret appended; the secret itself is
        // never sent.
        sign = MD5.MD5Encode(sign, "");
        params.put("sign", sign);
        utilsModel.doPost(AppApplication.url + "portrait/user_collect", params, "zishouuser_collect", null, mContext, p);


    }

    /**
     * Same as initCollect; only the endpoint, portrait/remove_user_collect, and the tag,
     * "zishouremove_user_collect", differ.
     */
    private void initRemoveCollect(String goods_id, int p) {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("goods_id", goods_id);
        params.put("timestamp", VerifyUtil.SystemDatas());
        params.put("user_id", Utils.getMsg(mContext, "user_id"));
        params.put("user_uniq", getUserUniq(mContext));
        String[][] ps =
                {
                        {"timestamp", VerifyUtil.SystemDatas()},
                        {"appid", "YOUR_APP_ID"},
                        {"goods_id", goods_id},
                        {"user_uniq", getUserUniq(mContext)},
                        {"user_id", Utils.getMsg(mContext, "user_id")},
                };
        String sign = MD5.stringSort(ps);
        sign += "YOUR_APP_SECRET";
        sign = MD5.MD5Encode(sign, "");
        params.put("sign", sign);
        utilsModel.doPost(AppApplication.url + "portrait/remove_user_collect", params, "zishouremove_user_collect", null, mContext, p);


    }


    @NonNull
    @Override
    public ZishouAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder viewHolder = new ViewHolder(this.inflater.inflate(R.layout.item_zishou, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ZishouAdapter.ViewHolder viewHolder, int position) {
        // Returns before data.get is reached when the list is empty.
        if (data.size() == 0)
            return;
        final MyDetailZishouEntity.GoodsListBean item = data.get(position);
        viewHolder.zishou_name.setText(item.getGoods_name());
        viewHolder.zishou_time.setText(Utils.stampToYDM(item.getAdd_time()));
        // Concatenating with "" turns the price into text; the picture count shows as, for
        // example, "/12p" for 12.
        viewHolder.zishou_price.setText(item.getPrice() + "");
        viewHolder.zishou_nump.setText("/" + item.getTupian_num() + "p");
        viewHolder.zishou_desc.setText(item.getGoods_content());
        viewHolder.zishou_dianzan_num.setText(item.getZhuanfa_num());
        viewHolder.zishou_share_num.setText(item.getShoucang_num());
        ImageUtils.initImg(mContext, Utils.getMsg(mContext, "imgUrl") + item.getImg_cover2(), viewHolder.zishou_img);

        // equals is called on is_shoucang, so it must not be null; "0" shows the plain icon and
        // any other value the red one.
        if (item.getIs_shoucang().equals("0")) {
            viewHolder.zihsou_shoucang_img.setBackgroundResource(R.mipmap.me_attention2);
        } else {
            viewHolder.zihsou_shoucang_img.setBackgroundResource(R.mipmap.me_attention_red2);
        }
        // The cover spans the screen less 20 dp at a 1080:519 ratio. At 3x density on a 1080-wide
        // screen, 20 dp is 60, so the height is (1080 - 60) * 519 / 1080 = 490.
        int iw = Utils.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 20);
        int ih = iw * 519 / 1080;
        Utils.setLinViewHeight(viewHolder.zishou_img, ih);

        // Every entry opens with is_free "1" and type "zishou", plus the owner's user_id from the
        // constructor; the entry is read again through data at the bind-time position.
        viewHolder.zishou_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, PhoneAlbumDetailActivity.class);
                intent.putExtra("goods_id", data.get(position).getGoods_id());
                intent.putExtra("goodname", data.get(position).getGoods_name());
                intent.putExtra("is_free", "1");
                intent.putExtra("type", "zishou");
                intent.putExtra("user_id", user_id);
                mContext.startActivity(intent);

            }
        });

        viewHolder.zishou_motetongkuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying and launching both happen only on the positive button; the negative
                // button just dismisses the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("复制成功")
                        .setPositiveButton("去淘宝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A failed copy is caught and printed, and the launch below still
                                // runs.
                                try {
                                    //淘口令复制到粘贴板
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("data", item.getKouling());
                                    clipboard.setPrimaryClip(clip);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //打开淘宝
                                Intent intent = new Intent();
                                intent.setAction("Android.intent.action.VIEW");
                                // An explicit component sends the intent to that one activity, and
                                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                                ComponentName componentName = new ComponentName("com.taobao.taobao",
                                        "com.taobao.tao.welcome.Welcome");
                                intent.setComponent(componentName);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    ToastUtil.showShort(mContext, "请安装手机淘宝");
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });


        // Uses the is_shoucang value from bind time: "0" sends a collect request, and anything
        // else sends a removal.
        viewHolder.zihsou_shoucang_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIs_shoucang().equals("0")) {
                    initCollect(item.getGoods_id(), position);
                } else {
                    initRemoveCollect(item.getGoods_id(), position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the stored user_uniq, or "0" when that stored value is the empty string; the result
     * is both sent and signed in each request.
     */
    public String getUserUniq(Context context) {

        if (!"".equals(Utils.getMsg(context, "user_uniq"))) {
            return Utils.getMsg(context, "user_uniq");
        } else {
            return "0";
        }
    }

    /**
     * Caches the row's views once, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView zishou_name;
        TextView zishou_time;
        TextView zishou_price;
        ImageView zihsou_shoucang_img;
        TextView zishou_nump;
        ImageView zishou_img;
        TextView zishou_desc;
        TextView zishou_dianzan_num;
        TextView zishou_share_num;
        LinearLayout zishou_motetongkuan;
        LinearLayout zishou_lin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            zishou_name = itemView.findViewById(R.id.zishou_name);
            zishou_time = itemView.findViewById(R.id.zishou_time);
            zishou_price = itemView.findViewById(R.id.zishou_price);
            zihsou_shoucang_img = itemView.findViewById(R.id.zihsou_shoucang_img);
            zishou_nump = itemView.findViewById(R.id.zishou_nump);
            zishou_img = itemView.findViewById(R.id.zishou_img);
            zishou_desc = itemView.findViewById(R.id.zishou_desc);
            zishou_dianzan_num = itemView.findViewById(R.id.zishou_dianzan_num);
            zishou_share_num = itemView.findViewById(R.id.zishou_share_num);
            zishou_motetongkuan = itemView.findViewById(R.id.zishou_motetongkuan);
            zishou_lin = itemView.findViewById(R.id.zishou_lin);

        }
    }

    /**
     * Asks for confirmation in a custom dialog and, on confirm, posts a signed forwarding request
     * for news_id to publish/in_zhuanfa. When the stored login flag is not "true", it opens
     * LoginActivity instead.
     */
    private void share(final String news_id) {
        if (Utils.getMsg(mContext, "isLogin").equals("true")) {
            final Dialog dialog = new Dialog(mContext, R.style.dialog);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_text, null);
            dialog.setContentView(contentView);
            TextView cancel = contentView.findViewById(R.id.cancel);
            final TextView go = contentView.findViewById(R.id.go);
            TextView text = contentView.findViewById(R.id.text);
            // A transparent ColorDrawable, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            text.setText("确定转发该条吗");
            go.setText("转发");
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("appid", "YOUR_APP_ID");
                    params.put("timestamp", VerifyUtil.SystemDatas());
                    params.put("news_id", news_id);
                    params.put("user_uniq", getUserUniq(mContext));
                    params.put("user_id", Utils.getMsg(mContext, "user_id"));
                    // Holds the same five pairs as params, listed in another order, so every field
                    // sent except sign is signed.
                    String[][] ps =
                            {
                                    {"timestamp", VerifyUtil.SystemDatas()},
                                    {"appid", "YOUR_APP_ID"},
                                    {"user_uniq", getUserUniq(mContext)},
                                    {"user_id", Utils.getMsg(mContext, "user_id")},
                                    {"news_id", news_id}
                            };
                    String sign = MD5.stringSort(ps);
                    sign += "YOUR_APP_SECRET";
                    sign = MD5.MD5Encode(sign, "");
                    params.put("sign", sign);
                    // Unlike the collect requests, no position is passed; the dialog closes as
                    // soon as doPost returns.
                    utilsModel.doPost(AppApplication.url + "publish/in_zhuanfa", params, "in_zhuanfa", null, mContext);
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Nothing is sent until go is tapped; cancel only closes the dialog.
            dialog.show();
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }


    }
}
