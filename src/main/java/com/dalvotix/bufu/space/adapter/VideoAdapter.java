/*
 * Shows each media item as a VideoHeaderList view built in code rather than inflated, below
 * HeaderViewAdapter's header rows. Creation wires the view's start and stop events to
 * commentListener. Binding pushes the page state, item data and other user id into the view and
 * stores the holder as the view's tag. It also sets a VideoCommentListener that reports comment
 * taps to listener.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.component.VideoHeaderList;
import com.dalvotix.bufu.interfaces.OnItemActionListener;
import com.dalvotix.bufu.interfaces.VideoViewListener;
import com.dalvotix.bufu.widget.refresh.HeaderViewAdapter;

public class VideoAdapter extends HeaderViewAdapter<MediaInfoBean> {

    /**
     * These defaults hold until the setters run. The setters only assign the field, so only views
     * bound afterwards see a new value.
     */
    private long otherUserId=-1;
    private int pageState=0;
    CommentClickListener listener;
    /**
     * Receives play start and stop events with the holder of the playing row. While it is null
     * those events are dropped.
     */
    protected OnItemActionListener<VideoViewHolder> commentListener;

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    public interface CommentClickListener {
        void onCommentClick(int position);
    }

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder viewHolder = null;
        VideoHeaderList view = new VideoHeaderList(context);
        viewHolder = new VideoViewHolder(view);
        viewHolder.videoView = view;
        viewHolder.videoView.setOnVideoViewListener(new VideoViewListener() {
            @Override
            public void onVideoStart(Object obj) {
                // The event object is cast to View and its tag read as the holder, which relies on
                // onBindItemViewHolder having set that tag.
                dispatchStart((View) obj);
            }

            @Override
            public void onVideoStop(Object obj) {
                dispatchStop((View) obj);
            }

            public void dispatchStart(View view){
                if(commentListener!=null)
                commentListener.onItemStart((VideoViewHolder)view.getTag());
            }

            public void dispatchStop(View view){
                if(commentListener!=null)
                commentListener.onItemStop((VideoViewHolder)view.getTag());
            }

            @Override
            public void onVideoMessage(String message) {

            }
        });
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder holder1 = (VideoViewHolder) holder;
        MediaInfoBean videoInfo = getItem(position);
        holder1.videoView.setPageState(pageState);

        holder1.videoView.setData(videoInfo);
        holder1.videoView.setOtherUserId(otherUserId);
          // Set on every bind so play events from a recycled view report its current holder.
          holder1.videoView.setTag(holder);
        holder1.videoView.setOnCommentClick(VideoCommentListener.create(this, position));
    }

    public void setPageState(int pageState) {
        this.pageState = pageState;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setCommentListener(OnItemActionListener<VideoViewHolder> commentListener) {
        this.commentListener = commentListener;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoHeaderList videoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
