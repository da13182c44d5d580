/*
 * Feeds video entries into a recycler list, reusing the view holder type of VideoPlaAdapter and
 * the item storage of BaseRecyclerAdapter. setData rebuilds the whole list and redraws it, addData
 * appends a page and announces only the inserted range, and removeItem drops one entry through the
 * base class. Each row built in onCreateViewHolder reports taps to the listener given by
 * setOnItemClickListener. Binding fills the title and cover and shows or hides the author views by
 * the flag fixed at construction.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

/**
 * Two-column grid of the home video lists (VideoPlaBean). A tap on a video is reported with its
 * position; with showAuthor the author's avatar and the counts are shown under the cover.
 */
public class VideoRecyclerAdapter extends BaseRecyclerAdapter<VideoPlaAdapter.VideoHolder, VideoPlaBean> {

    public interface OnItemClickListener {
        void onTagClickListener(View view, long tagId, String title);

        /**
         * Receives the adapter position of the tapped row, already checked to lie inside the
         * current item count.
         */
        void onDetailClickListener(View view, int position);
    }

    /**
     * Fixed for the adapter's life, so every row of one list either shows or hides the author
     * views.
     */
    private final boolean showAuthor;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener clickListener;

    public VideoRecyclerAdapter(Context context, boolean showAuthor) {
        super(context);
        this.showAuthor = showAuthor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /** Replaces the list: the ads first, then the videos. */
    public void setData(List<VideoPlaBean> videos, List<VideoPlaBean> ads) {
        clear();
        addAll(ads);
        addAll(videos);
        notifyDataSetChanged();
    }

    public void addData(List<VideoPlaBean> videos) {
        // Counting before appending gives the first new index: with 20 items counted before and 30
        // after, the announced range starts at 20 with a count of 10, and existing rows are not
        // rebound.
        int start = getItemCount();
        addAll(videos);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    public void removeItem(int position) {
        removeAt(position);
    }

    @Override
    public VideoPlaAdapter.VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final VideoPlaAdapter.VideoHolder holder = new VideoPlaAdapter.VideoHolder(
                inflater.inflate(R.layout.list_item_pla_view, parent, false));
        // Attached once per holder at creation, not on each bind, so recycled rows do not gather
        // extra listeners; the position is read only when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is -1 while a row is being removed or is not yet laid out;
                // the range check then drops the tap.
                int position = holder.getLayoutPosition();
                if (clickListener != null && position >= 0 && position < getItemCount()) {
                    clickListener.onDetailClickListener(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoPlaAdapter.VideoHolder holder, int position) {
        VideoPlaBean video = getItem(position);
        holder.views.snumber.setText(video.getTitle());
        holder.views.img.setRatio(5, 8);
        ImageLoader.loadImage(context, video.getImgUrl(), holder.views.img);
        // Set on every bind in both cases because holders are recycled; GONE also removes the
        // views from layout instead of leaving blank space.
        int authorVisibility = showAuthor ? View.VISIBLE : View.GONE;
        holder.views.head.setVisibility(authorVisibility);
        holder.views.name.setVisibility(authorVisibility);
        holder.views.like.setVisibility(authorVisibility);
        // Avatar and count are only filled when shown, so hidden rows skip the image request.
        if (showAuthor) {
            holder.views.head.setHeadImg(video.getAvatarUrl());
            holder.views.like.setText(String.valueOf(video.getPnumber()));
        }
    }
}
