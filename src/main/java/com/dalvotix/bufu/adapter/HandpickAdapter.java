/*
 * Shows a mixed two-column list in which each item's class picks its row. HandpickOtherBean items
 * get the other layout with a title and cover; any other item is treated as a HandpickBaseBean
 * video row with author, likes, text and cover. onCreateViewHolder builds the holder from the view
 * type and binding casts by holder type, so getItemViewType and onBindViewHolder must agree on
 * that split. Both row kinds size their cover through bindCover.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.bean.HandpickOtherBean;
import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

/**
 * The handpicked grid: videos (HandpickBean) and special entries (HandpickOtherBean) in two
 * columns.
 */
public class HandpickAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Object> {

    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_OTHER = 1;

    public HandpickAdapter(Context context) {
        super(context);
    }

    public void setItemListener(OnItemClickListener<RecyclerView.ViewHolder> listener) {
        setOnItemClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a HandpickOtherBean counts as a video, so the video branch of
        // onBindViewHolder receives it and casts it to HandpickBaseBean.
        return getItem(position) instanceof HandpickOtherBean ? TYPE_OTHER : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        RecyclerView.ViewHolder holder;
        View itemView;
        if (viewType == TYPE_OTHER) {
            itemView = inflater.inflate(R.layout.list_item_pla_other, parent, false);
            holder = new HandpickRecyclerAdapter.HandpickOtherViewHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.list_item_pla_view, parent, false);
            holder = new HandpickRecyclerAdapter.HandpickViewHolder(itemView);
        }
        // The holder is attached as the row view's tag before the row is handed to the base
        // class's bindClickListener, which delivers taps to the listener given through
        // setItemListener.
        itemView.setTag(holder);
        bindClickListener(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = getItem(position);
        // Branching on the holder class matches getItemViewType, because each holder was created
        // for that view type.
        if (viewHolder instanceof HandpickRecyclerAdapter.HandpickOtherViewHolder) {
            HandpickRecyclerAdapter.HandpickOtherViewHolder holder = (HandpickRecyclerAdapter.HandpickOtherViewHolder) viewHolder;
            HandpickOtherBean bean = (HandpickOtherBean) item;
            holder.title.setText(bean.getTitle());
            bindCover(holder.img, bean);
            return;
        }
        HandpickRecyclerAdapter.HandpickViewHolder holder = (HandpickRecyclerAdapter.HandpickViewHolder) viewHolder;
        HandpickBaseBean bean = (HandpickBaseBean) item;
        holder.name.setText(bean.getNick_name());
        holder.like.setText(String.valueOf(bean.getPnumber()));
        holder.snumber.setText(bean.getContent());
        // Only HandpickBean carries an avatar and badge; for other video beans the head view is
        // not set here.
        if (bean instanceof HandpickBean) {
            holder.head.setHeadImg(((HandpickBean) bean).getAvatars_url());
            holder.head.setSub(((HandpickBean) bean).getAuth_image());
        }
        bindCover(holder.img, bean);
    }

    /**
     * Shared by both row kinds, so other entries and videos size their covers by the same rule.
     */
    private void bindCover(ScaleImageView img, HandpickBaseBean bean) {
        // A bean without a size is shown as a square.
        if (bean.getWidth() > 0 && bean.getHeight() > 0) {
            // Both sizes must be positive: width 720 and height 1280 pass straight to
            // setRatio(720, 1280), while 720 and 0 take the square branch.
            img.setRatio(bean.getWidth(), bean.getHeight());
        } else {
            img.setRatio(1, 1);
        }
        ImageLoader.loadImage(context, bean.getImages_url(), img);
    }
}
