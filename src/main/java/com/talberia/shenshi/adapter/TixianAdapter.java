/*
 * Lists withdrawal log entries, each row showing the amount, the add time as given, and a status
 * label. Status "0" shows "审核中" (under review) and status "1" shows "已打款" (paid). Each label takes
 * its own color from the color resources.
 */
package com.talberia.shenshi.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberia.shenshi.Bean.TixianEntity;
import com.talberia.shenshi.R;

import java.util.List;

public class TixianAdapter extends RecyclerView.Adapter<TixianAdapter.ViewHolder> {

    /**
     * Shared with the caller and read by position on each bind.
     */
    private List<TixianEntity.TixianLogList> data;
    private LayoutInflater inflater;
    private Activity mContext;
    public TixianAdapter(Activity mContext, List<TixianEntity.TixianLogList> data) {
        inflater=LayoutInflater.from(mContext);
        this.data=data;
        this.mContext=mContext;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_tixian,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tixian_price.setText(data.get(i).getNum());
        viewHolder.tixian_time.setText(data.get(i).getAdd_time());
        // The status is compared as text, so "0" and "1" must arrive as strings for either label
        // to be chosen.
        if (data.get(i).getTl_status().equals("0")){
            viewHolder.tixian_type.setText("审核中");
            // Resources.getColor(int) resolves the color without a theme; the two color resources
            // keep the two states visually distinct.
            viewHolder.tixian_type.setTextColor(mContext.getResources().getColor(R.color.xixian_shenhezhong));
        }else if (data.get(i).getTl_status().equals("1")){
            viewHolder.tixian_type.setText("已打款");
            viewHolder.tixian_type.setTextColor(mContext.getResources().getColor(R.color.xixian_yidakuan));

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tixian_price;
        TextView tixian_time;
        TextView tixian_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tixian_price=itemView.findViewById(R.id.tixian_price);
            tixian_time=itemView.findViewById(R.id.tixian_time);
            tixian_type=itemView.findViewById(R.id.tixian_type);
        }
    }
}
