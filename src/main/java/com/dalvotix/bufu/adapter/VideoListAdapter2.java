package com.dalvotix.bufu.adapter;

import android.content.Context;

import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.interfaces.HolderActionListener;

import java.util.List;

/**
 * Video rows (VideoHeaderList) of a user's or the followed users' videos. A row that starts or
 * stops playing is reported with its position, so the screen can keep one video playing at a time.
 */
public class VideoListAdapter2 extends VideoAdapter {

    public interface ItemClickListener {
        void onVideoPlay(int position, ViewHolderVideo holder);

        void onVideoPause(int position, ViewHolderVideo holder);
    }

    private ItemClickListener itemClickListener;

    public VideoListAdapter2(Context context) {
        super(context);
        setVideoListener(new HolderActionListener<ViewHolderVideo>() {
            @Override
            public void onPrimaryAction(ViewHolderVideo holder) {
                if (itemClickListener != null && holder != null) {
                    itemClickListener.onVideoPlay(holder.getPosition(), holder);
                }
            }

            @Override
            public void onSecondaryAction(ViewHolderVideo holder) {
                if (itemClickListener != null && holder != null) {
                    itemClickListener.onVideoPause(holder.getPosition(), holder);
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setItemClickListener(listener);
    }

    /** The row style handed to each VideoHeaderList (see VideoAdapter.setPageState). */
    public void setType(int type) {
        setPageState(type);
    }

    @SuppressWarnings("unchecked")
    public List<MediaInfoBean> getData() {
        return (List<MediaInfoBean>) getItems();
    }

    public List<MediaInfoBean> getList() {
        return getData();
    }

    @SuppressWarnings("unchecked")
    public void addList(List<MediaInfoBean> list) {
        addAll(list);
    }

    public void clearList() {
        clear();
    }

    @SuppressWarnings("unchecked")
    public void removeItem(MediaInfoBean bean) {
        remove(bean);
    }
}
