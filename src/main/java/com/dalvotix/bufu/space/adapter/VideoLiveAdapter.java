/*
 * Shows a mixed list in which each entry is either a video header or a live item, chosen by the
 * type the entry carries. createViewHolder builds the view in code for that type and stores it in
 * a matching holder. bind then casts the entry's value to MediaInfoBean or LiveInfoBean to fill
 * the holder. Video start and stop events from each VideoHeaderList go to the single callback set
 * through setListener, as onSuccess and onUpdate with the holder taken from the view's tag.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.MultiTypeListAdapter;
import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.ViewHolderLive;
import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.component.LiveItemView;
import com.dalvotix.bufu.component.VideoHeaderList;
import com.dalvotix.bufu.interfaces.ValueCallback;
import com.dalvotix.bufu.interfaces.VideoViewListener;

import java.util.List;

public class VideoLiveAdapter extends MultiTypeListAdapter<BaseValueTypeBean<Object>> {
    /**
     * These values must equal what entries return from getType, since getItemViewType passes that
     * value straight through.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_LIVE = 1;
    /**
     * Optional; while it is null, video start and stop events are dropped.
     */
    private ValueCallback<ViewHolderVideo> listener;

    public VideoLiveAdapter(Context context) {
        this(context, null);
    }

    public VideoLiveAdapter(Context context, List<BaseValueTypeBean<Object>> list) {
        // The 2 passed up matches the two type constants declared above.
        super(context, list, 2);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        // Any viewType other than the two constants leaves this null, and null is returned.
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_VIDEO:
                // Views are built in code instead of inflated, and any recycled convertView passed
                // in is replaced.
                convertView = new VideoHeaderList(context);
                holder = new ViewHolderVideo(convertView);
                VideoHeaderList content = (VideoHeaderList) convertView;
                ((ViewHolderVideo) holder).content = content;
                ((VideoHeaderList) convertView).setOnVideoViewListener(new VideoViewListener() {
                    @Override
                    public void onVideoStart(Object obj) {
                        showView((View) obj);
                    }

                    public void showView(View v) {
                        // The field is read when the event fires, so a callback set after the row
                        // was built still receives it. The view passed in must carry its
                        // ViewHolderVideo as its tag; a tag of another class fails the cast.
                        if (listener != null) listener.onSuccess((ViewHolderVideo) v.getTag());
                    }

                    @Override
                    public void onVideoStop(Object view) {
                        hideView((View) view);
                    }

                    public void hideView(View v) {
                        if (listener != null) listener.onUpdate((ViewHolderVideo) v.getTag());
                    }

                    // Messages from the video header are ignored.
                    @Override
                    public void onVideoMessage(String msg) {

                    }
                });
                break;
            case TYPE_LIVE:
                convertView = new LiveItemView(context);
                holder = new ViewHolderLive(convertView);
                ViewHolderLive item = (ViewHolderLive) holder;
                item.live = (LiveItemView) convertView;
                break;
        }
        return holder;
    }

    @Override
    public void bind(BaseViewHolder holder, int position, int viewType) {
        BaseValueTypeBean<Object> item = getItem(position);
        // Each entry's value must match its type: a video entry whose value is not a
        // MediaInfoBean, or a live entry whose value is not a LiveInfoBean, throws
        // ClassCastException here.
        switch (viewType) {
            case TYPE_VIDEO:
                ViewHolderVideo vH = (ViewHolderVideo) holder;
                MediaInfoBean vData = (MediaInfoBean) item.getValue();
                vH.content.setData(vData);
                break;
            case TYPE_LIVE:
                ViewHolderLive lH = (ViewHolderLive) holder;
                LiveInfoBean lData = (LiveInfoBean) item.getValue();
                // Live items are always bound with 0 as the second argument.
                lH.live.setData(lData, 0);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type is returned unchanged, so it decides both which view
        // createViewHolder builds and which branch of bind fills it.
        return items.get(position).getType();
    }

    /**
     * Replaces any earlier callback; existing video rows pick up the new one on their next event.
     */
    public void setListener(ValueCallback<ViewHolderVideo> listener) {
        this.listener = listener;
    }

}
