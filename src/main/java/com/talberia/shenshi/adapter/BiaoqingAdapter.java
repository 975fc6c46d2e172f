/*
 * Shows gifts with their image and a price in 金币, keeping single selection in each bean's bg
 * field, where "1" means selected. Tapping an image sets every bean to "0" and this one to "1". It
 * then reports the position to the click listener and redraws all rows, so only one gift shows the
 * selected background.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberia.shenshi.Bean.GiftListEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.ImageUtils;
import com.talberia.shenshi.utils.Utils;

import java.util.List;

public class BiaoqingAdapter extends RecyclerView.Adapter<BiaoqingAdapter.ViewHolder> {
    private List<GiftListEntity.GiftListBean> giftListBeans;
    private Context context;
    private LayoutInflater inflater;

    public BiaoqingAdapter(Context mContext, List<GiftListEntity.GiftListBean> giftListBeans) {
        inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.giftListBeans = giftListBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BiaoqingAdapter.ViewHolder(inflater.inflate(R.layout.item_biaoqing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Paths containing "http" are loaded directly; others get the stored "imgUrl" prefix.
        if (giftListBeans.get(position).getG_img() != null && giftListBeans.get(position).getG_img().contains("http")) {
            ImageUtils.initImg(context, giftListBeans.get(position).getG_img(), holder.img);
        } else {
            ImageUtils.initImg(context, Utils.getMsg(context, "imgUrl") + giftListBeans.get(position).getG_img(), holder.img);
        }
        holder.sale.setText(giftListBeans.get(position).getSale() + "金币");

        // A null bg or any value other than "1" draws the unselected background.
        if (giftListBeans.get(position).getBg() != null && giftListBeans.get(position).getBg().equals("1")) {
            holder.biaoqing_bg.setBackgroundResource(R.drawable.biaoqing_bg);
        } else {
            holder.biaoqing_bg.setBackgroundResource(R.drawable.nobiaoqing_bg);
        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every bean first keeps at most one gift selected.
                for (int i = 0; i < giftListBeans.size(); i++) {
                    giftListBeans.get(i).setBg("0");
                }
                giftListBeans.get(position).setBg("1");
                // setOnItemClickListener must be called before the first tap, because listener is
                // invoked without a null check.
                listener.onClick(position);
                // Rebinds every row so the previously selected gift loses its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return giftListBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    /**
     * Receives the adapter position of the tapped gift.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView sale;
        LinearLayout biaoqing_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            sale = itemView.findViewById(R.id.sale);
            biaoqing_bg = itemView.findViewById(R.id.biaoqing_bg);
        }
    }

}
