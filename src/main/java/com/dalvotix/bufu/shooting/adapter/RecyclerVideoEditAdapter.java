/*
 * Shows a mixed list of filter and music choices for video editing in one RecyclerView.
 * getItemViewType picks the row type from the item's class, and onCreateViewHolder inflates the
 * matching layout and attaches the base adapter's click listener. onBindViewHolder fills the row
 * and shows selection through each bean's selector field. Both holder classes get their views
 * through ButterKnife and the binding classes written for them.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.FilterBean;
import com.dalvotix.bufu.shooting.bean.MusicItemBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class RecyclerVideoEditAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Object>{

    /**
     * View type for FilterBean items; every other item is treated as music.
     */
    public static final int TYPE_FILTER = 0;
    public static final int TYPE_MUSIC = 1;

    /**
     * Each item should be a FilterBean or a MusicItemBean, because any non-filter item is cast to
     * MusicItemBean on bind.
     */
    public RecyclerVideoEditAdapter(Context context, List<Object> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof FilterBean) {
            return TYPE_FILTER;
        } else {
            // Any item that is not a FilterBean, including null, lands here.
            return TYPE_MUSIC;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType returns only these two values, so the null default is not reached for
        // types from this adapter.
        switch (viewType) {
            case TYPE_FILTER:
                holder = new ViewFilterHolder(inflater.inflate(R.layout.list_item_filter, parent, false));
                break;
            case TYPE_MUSIC:
                holder = new ViewMusicHolder(inflater.inflate(R.layout.list_item_music, parent, false));
                break;
        }

        // bindClickListener comes from the base adapter and is attached once per holder at
        // creation, so rebinding does not add listeners again.
        if (holder != null)
            bindClickListener(holder.itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The holder's own view type is used instead of recomputing it from the item, so the casts
        // below match how the holder was built.
        switch (holder.getItemViewType()) {
            case TYPE_FILTER:
                FilterBean filterBean = (FilterBean) getItem(position);
                ViewFilterHolder filterHolder = (ViewFilterHolder) holder;
                ImageLoader.loadImage(context,"file:///android_asset/filter/" + filterBean.getUrl(), filterHolder.imgView);
                filterHolder.textView.setText(filterBean.getName());
                // A selector of 1 means chosen: the name gets the selected state and the masking
                // image switches to its pressed drawable; any other value restores both.
                if (filterBean.selector==1){
                    filterHolder.textView.setSelected(true);
                    filterHolder.maskingView.setImageResource(R.drawable.video_edit_filter_masking_pressed);
                }else{
                    filterHolder.textView.setSelected(false);
                    filterHolder.maskingView.setImageResource(R.drawable.video_edit_filter_masking_normal);
                }
                break;
            case TYPE_MUSIC:
                MusicItemBean musicItemBean = (MusicItemBean) getItem(position);
                ViewMusicHolder musicHolder = (ViewMusicHolder) holder;
                // Music artwork comes from a drawable resource id, not from a URL.
                musicHolder.imgView.setImageResource(musicItemBean.getResId());
                musicHolder.textView.setText(musicItemBean.getName());

                if (musicItemBean.selector==1){
                    musicHolder.imgView.setSelected(true);
                    musicHolder.textView.setSelected(true);
                }
                else{
                    musicHolder.imgView.setSelected(false);
                    musicHolder.textView.setSelected(false);
                }

                // The enabled state is reapplied from the bean on each bind, so a recycled row
                // never keeps another item's state.
                holder.itemView.setEnabled(musicItemBean.enabled);

                break;
        }
        // The row's tag holds its holder, so code given the row view can reach the holder and its
        // position.
        holder.itemView.setTag(holder);
    }


    static class ViewFilterHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)
        ImageView imgView;
        @BindView(R.id.name)
        TextView textView;
        @BindView(R.id.masking)
        ImageView maskingView;


        ViewFilterHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewMusicHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img)
        ImageView imgView;
        @BindView(R.id.name)
        TextView textView;

        ViewMusicHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
