/*
 * Binds chat messages into a row layout that holds both a left bubble for messages from others and
 * a right bubble for the current user's own. Each row shows one side and hides the other. A
 * message counts as the user's when its speak_user_id equals the value Utils.getMsg returns for
 * user_id. Each side then picks between a text bubble and a GIF sticker: a g_id of 0 means text,
 * and any other value means a sticker loaded from g_img. Own messages also show a read marker when
 * yidu is 1, and their text bubble's background follows the sex value from Utils.getMsg.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberia.shenshi.Bean.ChatListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;
import com.talberia.shenshi.view.RoundRectImageView;
import com.fir.mybase.utils.DisplayUtil;

import java.util.List;

/*
*
* 聊天列表数据的适配器
*
*/
public class YaoYiAdapter extends  RecyclerView.Adapter<YaoYiAdapter.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<ChatListEntity.ChatListBean> data;
    public YaoYiAdapter(Context context, List<ChatListEntity.ChatListBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_liao_yi, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ChatListEntity.ChatListBean chatListBean = data.get(position);
        if(data.size()>0){
            // Because equals is called on speak_user_id, it must be non-null. Any id other than
            // the current user's puts the message on the left.
            if(!chatListBean.getSpeak_user_id().equals(Utils.getMsg(context, "user_id"))){
                holder.lift_lin.setVisibility(View.VISIBLE);
                holder.right_layout.setVisibility(View.GONE);
                // The http test is made on the avatar URL alone, and its result also decides how
                // the level image is loaded. Both are loaded as they are when the avatar is a full
                // URL, and both get the imgUrl prefix otherwise.
                if(chatListBean.getSpeak_user_img()!=null&&chatListBean.getSpeak_user_img().contains("http")){
                    ImageUtils.initImg(context, chatListBean.getSpeak_user_img(),holder.lift_img);//头像
                    ImageUtils.initImg(context, chatListBean.getDengji_img(),holder.lift_name_img);//等级图
                }else {
                    ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl")+chatListBean.getSpeak_user_img(),holder.lift_img);//头像
                    ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl")+chatListBean.getDengji_img(),holder.lift_name_img);//等级图
                }
                holder.left_msg.setText(chatListBean.getContent());
                holder.lift_name.setText(chatListBean.getSpeak_nick_name());
                // Both states set visibility and background explicitly because recycled rows keep
                // whatever the previous message set. A sticker drops the bubble background so the
                // GIF shows bare, and text restores message_transfer_money_left1.
                if(!chatListBean.getG_id().equals("0")){
                    holder.lift_img_biao.setVisibility(View.VISIBLE);//对方表情图
                    holder.left_msg.setVisibility(View.GONE);
                    holder.left_layout.setBackground(null);
                    if(chatListBean.getG_img()!=null&&chatListBean.getG_img().contains("http")){
                        ImageUtils.initGif(context, chatListBean.getG_img(),holder.lift_img_biao);
                    }else {
                        ImageUtils.initGif(context, Utils.getMsg(context, "imgUrl")+chatListBean.getG_img(),holder.lift_img_biao);
                    }
                }else {
                    holder.left_layout.setBackgroundResource(R.drawable.message_transfer_money_left1);
                    holder.lift_img_biao.setVisibility(View.GONE);
                    holder.left_msg.setVisibility(View.VISIBLE);
                }
            }else {
                holder.lift_lin.setVisibility(View.GONE);
                holder.right_layout.setVisibility(View.VISIBLE);
                if(chatListBean.getSpeak_user_img()!=null&&chatListBean.getSpeak_user_img().contains("http")){
                    ImageUtils.initImg(context, chatListBean.getSpeak_user_img(),holder.right_img);//头像

                }else {
                    ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl")+chatListBean.getSpeak_user_img(),holder.right_img);//头像

                }
                holder.right_name.setText(chatListBean.getSpeak_nick_name());
                // Because equals is called on yidu, it must be non-null. Only the exact string 1
                // shows the marker; any other value hides it.
                if(chatListBean.getYidu().equals("1")){
                    holder.yidu.setVisibility(View.VISIBLE);
                }else {
                    holder.yidu.setVisibility(View.GONE);
                }
                // Unlike the left side, the text is set only in the text branch. In the sticker
                // branch right_msg is hidden, so text left over from a recycled row never shows.
                if(!chatListBean.getG_id().equals("0")){
                    holder.right_img_biao.setVisibility(View.VISIBLE);//自己表情图
                    holder.right_msg.setVisibility(View.GONE);
                    holder.right_rel.setBackground(null);
                    if(chatListBean.getG_img()!=null&&chatListBean.getG_img().contains("http")){
                        ImageUtils.initGif(context, chatListBean.getG_img(),holder.right_img_biao);
                    }else {
                        ImageUtils.initGif(context, Utils.getMsg(context, "imgUrl")+chatListBean.getG_img(),holder.right_img_biao);
                    }
                }else {
                    holder.right_msg.setText(chatListBean.getContent());
                    // The bubble is message_transfer_money_right1 when the sex value is 男 or null,
                    // and message_transfer_money_right2 for any other value.
                    if(Utils.getMsg(context, "sex")!=null){
                        if (Utils.getMsg(context, "sex").equals("男")) {
                            holder.right_rel.setBackgroundResource(R.drawable.message_transfer_money_right1);
                        }else {
                            holder.right_rel.setBackgroundResource(R.drawable.message_transfer_money_right2);
                        }
                    }else {
                        holder.right_rel.setBackgroundResource(R.drawable.message_transfer_money_right1);
                    }
                    // The max width set just below is the screen width less
                    // DisplayUtil.dp2px(context, 175), and its cast requires an Activity context.
                    // With a width of 1080 and 525 returned for the 175, a text bubble wraps at
                    // 555 px.
                    holder.right_img_biao.setVisibility(View.GONE);
                    holder.right_msg.setVisibility(View.VISIBLE);
                    //限制文字消息气泡的最大宽度
                    holder.right_msg.setMaxWidth(Utils.getScreenWidth((Activity) context) - DisplayUtil.dp2px(context,175));
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Looks up each child view once. The lift_ and left_ views belong to the incoming side, while
     * the right_ views and yidu belong to the user's own side.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder {
        LinearLayout lift_lin;//左边
        RelativeLayout right_layout;
        RoundRectImageView lift_img, right_img;//头像
        TextView left_msg, right_msg;//内容
        ImageView lift_img_biao,right_img_biao;//表情图片
        RelativeLayout right_rel, left_layout;
        TextView right_name, lift_name;//名字
        ImageView lift_name_img, right_name_img,yidu;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lift_lin = itemView.findViewById(R.id.lift_lin);//左边
            right_layout = itemView.findViewById(R.id.right_layout);
            lift_img = itemView.findViewById(R.id.lift_img);//头像
            right_img = itemView.findViewById(R.id.right_img);
            left_msg = itemView.findViewById(R.id.left_msg);//内容
            right_msg = itemView.findViewById(R.id.right_msg);
            lift_img_biao = itemView.findViewById(R.id.lift_img_biao);//表情图片
            right_img_biao = itemView.findViewById(R.id.right_img_biao);
            right_rel = itemView.findViewById(R.id.right_rel);
            left_layout = itemView.findViewById(R.id.left_layout);
            right_name = itemView.findViewById(R.id.right_name);
            lift_name = itemView.findViewById(R.id.lift_name);//名字
            lift_name_img = itemView.findViewById(R.id.lift_name_img);//级别图
            right_name_img = itemView.findViewById(R.id.right_name_img);
            yidu = itemView .findViewById(R.id.yidu);
        }
    }
}
