/*
 * Lists other apps by title in a RecyclerView. Tapping a row opens a confirmation dialog naming
 * the app, and confirming hands that item's package name and jump URL to JumpApplictionUtil before
 * closing the dialog. The row and dialog listeners read the list by the position captured at bind
 * time, so each click uses whatever item sits at that index when it happens.
 */
package com.talberia.shenshi.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberia.shenshi.Bean.GetOtherAppEntity;
import com.talberia.shenshi.R;
import com.talberia.shenshi.utils.JumpApplictionUtil;

import java.util.List;

public class GetOtherAdapter extends RecyclerView.Adapter<GetOtherAdapter.ViewHolder>{
    private Context mContext;
    private LayoutInflater inflater;
    private List<GetOtherAppEntity.DetailBean> data;
    public GetOtherAdapter(Context context, List<GetOtherAppEntity.DetailBean> data){
        this.mContext = context;
        this.data = data;
        // The inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, which RecyclerView does itself.
        return new ViewHolder(inflater.inflate(R.layout.item_baoming_tiao, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.app_name.setText(data.get(position).getTitle());

        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        viewHolder.fragment_xunhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh dialog in the dialog style, and nothing holds it after
                // dismissal.
                final Dialog d = new Dialog(mContext, R.style.dialog);
                View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_text, null);
                d.setContentView(v);
                final TextView cancel = v.findViewById(R.id.cancel);
                final TextView go = v.findViewById(R.id.go);
                TextView text = v.findViewById(R.id.text);
                Window dialogWindow = d.getWindow();
                // A transparent window background lets the dialog_text layout's own background
                // show instead of the default window frame.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The prompt and the button label are set in code, so the layout's own texts are
                // replaced for this use.
                text.setText("您是否要打开" + data.get(position).getTitle());
                go.setText("打开");
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The package name and jump URL go through unchanged, and the dialog
                        // closes after the call returns.
                        JumpApplictionUtil.doStartApplicationWithPackageName(mContext , data.get(position).getBao_name(),data.get(position).getTiao_url());
                        d.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        d.dismiss();
                    }
                });
                d.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the title view and the clickable row container, so binding does not look them up
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView app_name;
        private RelativeLayout fragment_xunhua;
        public ViewHolder(@NonNull View itemView){
            super(itemView);
            app_name = itemView.findViewById(R.id.app_name);
            fragment_xunhua = itemView.findViewById(R.id.fragment_xunhua);
        }
    }
}
