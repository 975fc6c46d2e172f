/*
 * Shows help entries as collapsible rows. A row always shows its title and shows its description
 * only while the entry is open. An icon is picked by the entry's icon type, and an up or down
 * arrow marks open or closed. Open state lives in each item's type field, "1" for open and "0" for
 * closed. A tap flips both the field and the views, and a later bind restores them from the data.
 */
package com.talberia.shenshi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberia.shenshi.Bean.HelpListEntity;
import com.talberia.shenshi.R;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<HelpListEntity.HelpListBean> data ;
    public HelpAdapter(Context context, List<HelpListEntity.HelpListBean> data){
        this.mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(inflater.inflate(R.layout.item_help,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // With a null list nothing is bound, and the row keeps whatever views it had.
        if(data != null){
            viewHolder.help_title.setText(data.get(position).getHelp_title());
            viewHolder.help_desc.setText(data.get(position).getHelp_content());
            // Icon type "1" picks help_img2, and any other value picks help_img1.
            if(data.get(position).getIcon_type().equals("1")){
                viewHolder.help_icon_type.setBackgroundResource(R.mipmap.help_img2);
            } else{
                viewHolder.help_icon_type.setBackgroundResource(R.mipmap.help_img1);
            }
            // A row shows its own item's open state, whichever item its view showed before.
            if("1".equals(data.get(position).getType())){
                viewHolder.help_type.setBackgroundResource(R.mipmap.help_up);
                viewHolder.help_desc.setVisibility(View.VISIBLE);
            } else{
                viewHolder.help_type.setBackgroundResource(R.mipmap.help_down);
                viewHolder.help_desc.setVisibility(View.GONE);
            }
                // Writing the new type back into the item is what lets a recycled row show the
                // right state on its next bind.
                viewHolder.item_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with type "0", a tap raises the arrow, stores "1" and shows the
                    // description. The next tap takes the else branch, stores "0" and hides it.
                    // Any type other than "0" is treated as open here and collapses.
                    if(data.get(position).getType().equals("0")){
                        viewHolder.help_type.setBackgroundResource(R.mipmap.help_up);
                        data.get(position).setType("1");
                        viewHolder.help_desc.setVisibility(View.VISIBLE);
                    } else{
                        viewHolder.help_type.setBackgroundResource(R.mipmap.help_down);
                        data.get(position).setType("0");
                        viewHolder.help_desc.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    /**
     * Caches the title, description, arrow, icon and clickable container of one help row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView help_title ,help_desc;
        ImageView help_type , help_icon_type;
        RelativeLayout item_help;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            help_title = itemView.findViewById(R.id.help_title);
            help_desc = itemView.findViewById(R.id.help_desc);
            help_type = itemView.findViewById(R.id.help_type);
            help_icon_type = itemView.findViewById(R.id.help_icon_type);
            item_help = itemView.findViewById(R.id.item_help);
        }
    }
}
