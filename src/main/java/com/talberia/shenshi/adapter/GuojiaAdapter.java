/*
 * Shows country entries as text rows built from simple_spinner_item. Each tap is reported to the
 * listener registered through setListener, with the tapped TextView and the row's position. The
 * adapter keeps no selection state, so the caller decides what a tap does, such as filling in the
 * TextView given to the constructor.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberia.shenshi.Bean.CountryNumList;
import com.talberia.shenshi.R;

import java.util.List;

public class GuojiaAdapter extends RecyclerView.Adapter<GuojiaAdapter.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be set before any row can be tapped, since the click handler calls it directly.
     */
    private onItemClick listener;
    private List<CountryNumList.NumListBean> data;
    private TextView guojia;
    /**
     * Callback for row taps. It receives the row's text view and its adapter position.
     */
    public interface onItemClick{
        void onClick(View view,int position);
    }
    public GuojiaAdapter(Context context, List<CountryNumList.NumListBean> data,TextView guojia){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.guojia = guojia;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.simple_spinner_item, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.text.setText(data.get(position).getGuojia_text());
        viewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound, not looked up again at
                // click time.
                listener.onClick(viewHolder.text,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView text;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
    /**
     * Replaces any earlier listener. Only one receives taps.
     */
    public void setListener(onItemClick listener){
        this.listener = listener;
    }
}
