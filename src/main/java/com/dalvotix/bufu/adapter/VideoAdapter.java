/*
 * ListView adapter whose rows are VideoHeaderList views, each showing one MediaInfoBean. The
 * adapter-wide pageState and otherUserId are pushed into every row on bind. Video start and stop
 * events from a row become primary and secondary actions on the HolderActionListener, and the
 * holder is found from the row's tag. Unlike the base class, setItems here also refreshes the
 * list.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.component.VideoHeaderList;
import com.dalvotix.bufu.interfaces.HolderActionListener;
import com.dalvotix.bufu.interfaces.VideoViewListener;

import java.util.List;

public class VideoAdapter extends ViewHolderAdapter {

    public VideoAdapter(Context context) {
        super(context);
    }

    protected HolderActionListener<ViewHolderVideo> listener;

    /**
     * Every row receives -1 until setOtherUserId is called.
     */
    private long otherUserId = -1;

    private int pageState = 0;

    public ViewHolderVideo createVideoHolder(ViewGroup parent, View convertView) {
        VideoHeaderList list = new VideoHeaderList(context);
        final ViewHolderVideo holder = new ViewHolderVideo(list);
        holder.content = list;
        // Made once per row view. Dispatch looks up the holder at event time, so a reused row
        // reports its current binding.
        holder.content.setOnVideoViewListener(new VideoViewListener() {
            @Override
            public void onVideoStart(Object view) {
                dispatchFirst((View) view);
            }

            @Override
            public void onVideoStop(Object view) {
                dispatchSecond((View) view);
            }

            @Override
            public void onVideoMessage(String state) {
            }

            public void dispatchSecond(final View view) {
                // With no listener set, start and stop events are dropped.
                if (listener != null) {
                    listener.onSecondaryAction((ViewHolderVideo) view.getTag());
                }
            }

            public void dispatchFirst(final View view) {
                if (listener != null) {
                    listener.onPrimaryAction((ViewHolderVideo) view.getTag());
                }
            }
        });
        return holder;
    }

    public void bindVideo(ViewHolderVideo holder, int position) {
        final MediaInfoBean item = (MediaInfoBean) getItem(position);
        // These values are applied on every bind, so changes made by setPageState or
        // setOtherUserId reach a row only when it is next bound.
        holder.content.setPageState(pageState);
        holder.content.setData(item);
        holder.content.setOtherUserId(otherUserId);
        // The dispatch methods cast this tag back to ViewHolderVideo, so the view passed with each
        // event must be this row.
        holder.content.setTag(holder);
    }

    public void setPageState(int pageState) {
        this.pageState = pageState;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // The base setItems only swaps the list, so this notify is what makes the ListView redraw
        // with the new items.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindVideo((ViewHolderVideo) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        return createVideoHolder(parent, convertView);
    }

    public void setVideoListener(HolderActionListener<ViewHolderVideo> listener) {
        this.listener = listener;
    }
}
