/*
 * Shows LiveMixBean entries as a list of selectable titles. onCreateViewHolder inflates each row
 * and attaches a click listener that calls back into onItemClick here. onBindViewHolder sets the
 * title's selected state and text and stores the holder as the row's tag, which is how onItemClick
 * later recovers the holder and its position for the adapter's item click listener.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveMixBean;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class LiveEffectAdapter extends BaseRecyclerAdapter<LiveEffectAdapter.ViewHolder,LiveMixBean> {
    public LiveEffectAdapter(Context context, List<LiveMixBean> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent is kept; it is later handed to the item click listener as the list
        // view.
        if(this.parent==null){
            this.parent=parent;
        }
        View view = inflater.inflate(R.layout.list_item_live_mix_item,parent,false);

        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.itemView.setOnClickListener(LiveEffectClickListener.create(this));

        return viewHolder;
    }

    // Item click: forwards the clicked holder and its position to the adapter's listener
    static void onItemClick(LiveEffectAdapter adapter, View view) {
        // Relies on the holder tag written in onBindViewHolder.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter.parent, holder, view, holder.getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveMixBean bean = getItem(position);
        // Any nonzero selected value marks the title selected; e.g. 0 clears it, while 1 or 2 set
        // it. Both branches are needed because holders are recycled.
        if (bean.selected==0){
            holder.title.setSelected(false);
        }else {
            holder.title.setSelected(true);
        }
        holder.title.setText(bean.getName());
        holder.itemView.setTag(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title)
        TextView title;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
