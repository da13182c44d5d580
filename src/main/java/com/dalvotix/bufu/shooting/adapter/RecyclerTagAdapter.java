/*
 * Lists a mixed list of text and star tag items, each shown as an image loaded from the app's
 * assets. getItemViewType picks the type from the item's class, onCreateViewHolder builds the
 * matching holder from the same row layout, and onBindViewHolder casts item and holder by that
 * type before loading the image.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.bean.EditStarBean;
import com.dalvotix.bufu.shooting.bean.EditTextBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class RecyclerTagAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder,Object> {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_TEXT = 0;

    public static final int TYPE_STAR = 1;

    public RecyclerTagAdapter(Context context, List<Object> list) {
        super(context, list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // A type other than the two codes leaves holder null, skips the click listener and returns
        // null.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case TYPE_TEXT:
                holder = new ViewTextHolder(
                        inflater.inflate(R.layout.list_item_video_edit_text, parent, false));
                break;
            case TYPE_STAR:
                // Star items use the same layout as text items; only the holder class differs.
                holder = new ViewStarHolder(
                        inflater.inflate(R.layout.list_item_video_edit_text, parent, false));
                break;
        }
        if (holder != null)
            bindClickListener(holder.itemView);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an EditTextBean, null included, is typed as a star and later cast
        // to EditStarBean.
        return getItem(position) instanceof EditTextBean ? TYPE_TEXT : TYPE_STAR;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) { // 不同类型数据的条目的处理
            case TYPE_TEXT:
                EditTextBean etb = (EditTextBean) getItem(position);
                ViewTextHolder vth = (ViewTextHolder) viewHolder;
                ImageLoader.loadImagePlain(context, "file:///android_asset/" + etb.getUrl(), vth.imgView);
                break;
            case TYPE_STAR:
                EditStarBean esb = (EditStarBean) getItem(position);
                ViewStarHolder vsh = (ViewStarHolder) viewHolder;
                ImageLoader.loadImagePlain(context, "file:///android_asset/" + esb.getUrl(), vsh.imgView);
                break;
        }
        // Each row view is tagged with its holder after binding.
        viewHolder.itemView.setTag(viewHolder);
    }

    static class ViewTextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imgView;

        ViewTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewStarHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imgView;

        ViewStarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
