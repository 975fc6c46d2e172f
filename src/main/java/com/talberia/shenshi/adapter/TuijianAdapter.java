/*
 * Lists recommended users, each with avatar, nickname, work count, fan count and a follow button.
 * The button's image reflects getIs_guanzhu: "0" means not followed and "1" means followed. When
 * the stored login flag is "true", tapping the button sends a signed POST through UtilsModel to
 * my_home/follow or my_home/unfollow, chosen by that flag; otherwise it opens LoginActivity. Both
 * requests build the same parameters and MD5 signature and differ only in endpoint and request
 * tag. The row position is passed with each request, and nothing shown here changes is_guanzhu
 * after the call.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberia.shenshi.AppApplication;
import com.talberia.shenshi.Bean.TuijianEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.activity.LoginActivity;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.MD5;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.utils.UtilsModel;
import com.talberia.shenshi.utils.VerifyUtil;
import com.fir.mybase.http.Params;

import java.util.List;

public class TuijianAdapter extends RecyclerView.Adapter<TuijianAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<TuijianEntity.MoteList> data;

    public TuijianAdapter(Context context, List<TuijianEntity.MoteList> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_tuijian, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        if (data != null) {
            // User images containing "http" are loaded as-is; any other path is appended to the
            // stored "imgUrl" base.
            if (data.get(i).getUser_img().contains("http")) {
                ImageUtils.initImgTranss(context, data.get(i).getUser_img(), viewHolder.item_my_attention_img);
            } else {
                ImageUtils.initImgTranss(context, Utils.getMsg(context, "imgUrl") + data.get(i).getUser_img(), viewHolder.item_my_attention_img);
            }
            viewHolder.item_my_attention_name.setText(data.get(i).getNick_name());
            viewHolder.zuopinshu.setText(data.get(i).getGoods_num());
            viewHolder.fans_shu.setText(data.get(i).getFans_num());

            // Maps the follow flag to the button image: "0" shows tuijian_no and "1" shows
            // tuijian_add.
            if (data.get(i).getIs_guanzhu().equals("0")) {
                viewHolder.item_my_attention_img1.setBackgroundResource(R.mipmap.tuijian_no);
            } else if (data.get(i).getIs_guanzhu().equals("1")) {
                viewHolder.item_my_attention_img1.setBackgroundResource(R.mipmap.tuijian_add);
            }

            viewHolder.item_my_attention_img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow flag is read again from the list at tap time, so the request
                    // matches the entry's current value rather than its value when the row was
                    // bound.
                    if(isLogin(context)){
                        if (data.get(i).getIs_guanzhu().equals("0")){
                            Follow(i);
                    }else if (data.get(i).getIs_guanzhu().equals("1")) {
                            UnFollow(i);
                        }
                    }else {
                        context.startActivity(new Intent(context, LoginActivity.class));//登录
                    }
                }
            });
            viewHolder.item_my_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_my_attention_img;
        TextView item_my_attention_name;
        TextView zuopinshu;
        TextView fans_shu;
        ImageView item_my_attention_img1;
        LinearLayout item_my_attention;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            item_my_attention_img = itemView.findViewById(R.id.item_my_attention_img);
            item_my_attention_name = itemView.findViewById(R.id.item_my_attention_name);
            zuopinshu = itemView.findViewById(R.id.zuopinshu);
            item_my_attention_img1 = itemView.findViewById(R.id.item_my_attention_img1);
            item_my_attention = itemView.findViewById(R.id.item_my_attention);
            fans_shu = itemView.findViewById(R.id.fans_shu);
        }
    }

    /**
     * 取消关注
     */
    private void UnFollow(int i) {
        // Builds the unfollow request. Parameters and signature must carry identical values, which
        // is why each value is computed the same way in both places.
        UtilsModel model=new UtilsModel();
        Params params=new Params();
        params.put("appid","YOUR_APP_ID");
        params.put("user_id",Utils.getMsg(context, "user_id"));
        params.put("user_uniq",getUserUniq(context));
        params.put("star_id",data.get(i).getUser_id());
        // One timestamp is taken once and reused for both the parameter and the signature, so the
        // two always agree.
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        // The signature input is MD5.stringSort over the five name/value pairs that are also sent
        // as parameters, with the app key appended. That string goes to MD5Encode with an empty
        // second argument. user_uniq and user_id are read again here, so they must still equal the
        // values put above.
        params.put("sign",MD5.MD5Encode( MD5.stringSort(new String[][]{{"timestamp",timestamp},{"user_uniq",getUserUniq(context)},{"appid","YOUR_APP_ID"},{"user_id",Utils.getMsg(context, "user_id")},{"star_id",data.get(i).getUser_id()}})+"YOUR_APP_KEY",""));
        // Sends to the unfollow endpoint under AppApplication.url, tagged "tuimyunfollow" and
        // carrying the row position i.
        model.doPost( AppApplication.url +"my_home/unfollow",params,"tuimyunfollow",null,context,i);
    }

    /**
     * 关注
     */
    private void Follow(int i) {
        // Builds the follow request with the same parameters and signature scheme as UnFollow.
        UtilsModel model=new UtilsModel();
        Params params=new Params();
        params.put("appid", "YOUR_APP_ID");
        params.put("user_id",Utils.getMsg(context, "user_id"));
        params.put("user_uniq",getUserUniq(context));
        params.put("star_id",data.get(i).getUser_id());
        String timestamp = VerifyUtil.SystemDatas();
        params.put("timestamp", timestamp);
        params.put("sign",MD5.MD5Encode( MD5.stringSort(new String[][]{{"timestamp",timestamp},{"user_uniq",getUserUniq(context)},{"appid","YOUR_APP_ID"},{"user_id",Utils.getMsg(context, "user_id")},{"star_id",data.get(i).getUser_id()}})+"YOUR_APP_KEY",""));
        // Sends to the follow endpoint under AppApplication.url, tagged "tuifollow" and carrying
        // the row position i.
        model.doPost( AppApplication.url +"my_home/follow",params,"tuifollow",null,context,i);

    }

    /**
     * 获取用户身份
     */
    public String getUserUniq(Context context) {
        // Returns the stored user_uniq unless it is empty, in which case "0" is sent. The stored
        // value is read twice: once to test it and once to return it.
        if (!"".equals(Utils.getMsg(context, "user_uniq"))) {
            return Utils.getMsg(context, "user_uniq");
        }
        return "0";
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin(Context context) {
        // True only when the stored value is exactly the string "true"; any other value counts as
        // logged out.
        if (Utils.getMsg(context, "isLogin").equals("true")) {
            return true;
        } else {
            return false;
        }
    }
}
