/*
 * Lists LiveMusicBean songs with a per-row state: 1 marks the song image selected, 0 shows nothing
 * extra, and any other value shows a FadeProgressView fed with the bean's total and current.
 * onCreateViewHolder wires click and long-click listeners that call back into the static handlers
 * here, and those handlers find the holder through the tag set in onBindViewHolder.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.widget.FadeProgressView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

public class LiveMusicAdapter extends BaseRecyclerAdapter<LiveMusicAdapter.ViewHolder,LiveMusicBean> {

    public LiveMusicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(this.parent==null){
            this.parent=parent;
        }
        // The first parent is cached and later passed to the item click listener.
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_live_music,parent,false));
        viewHolder.itemView.setOnClickListener(LiveMusicClickListener.create(this));
        viewHolder.itemView.setOnLongClickListener(LiveMusicLongClickListener.create(this));
        return viewHolder;
    }

    // Item click: forwards the clicked holder and its position to the adapter's listener
    static void onItemClick(LiveMusicAdapter adapter, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter.parent, holder, view, holder.getLayoutPosition());
        }
    }

    // Long click is only handled for songs in state 1
    static boolean onItemLongClick(LiveMusicAdapter adapter, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Short-circuits: a song not in state 1 or a missing listener returns false, leaving the
        // long click unconsumed; otherwise the listener's own result is returned, with null passed
        // where onItemClick passes the parent.
        return adapter.getItem(holder.getLayoutPosition()).state == 1 && adapter.onItemLongClickListener != null
                && adapter.onItemLongClickListener.onItemLongClick(null, holder, view, holder.getLayoutPosition());
    }

    @Override
    public void onBindViewHolder(LiveMusicAdapter.ViewHolder holder, int position) {
        LiveMusicBean music = getItem(position);
        holder.songView.setText(music.getSongName());
        holder.singerView.setText(music.getSingerName());
        if (music.state==1){
            holder.imgView.setSelected(true);
            // Progress is hidden explicitly in each branch because a recycled holder may still
            // show it from an earlier song.
            holder.progressView.setVisibility(View.GONE);
        }else {
            holder.imgView.setSelected(false);
            if (music.state==0){
                holder.progressView.setVisibility(View.GONE);
            }else {
                // Any state other than 0 and 1 counts as in progress; e.g. state 2 with total 100
                // and current 40 passes those two numbers to the view before refresh.
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressView.setTotal(music.total);
                holder.progressView.setCurrent(music.current);
                holder.progressView.refresh();
            }
        }
        // The tag lets the static click handlers recover this holder from the clicked view.
        holder.itemView.setTag(holder);
    }

    /**
     * Static, so it holds no reference to the adapter; the private constructor is still reachable
     * from the enclosing adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.song)
        TextView songView;
        @BindView(R.id.singer)
        TextView singerView;
        @BindView(R.id.img)
        ImageView imgView;
        @BindView(R.id.progress)
        FadeProgressView progressView;

        private ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
