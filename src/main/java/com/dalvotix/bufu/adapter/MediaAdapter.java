package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.results.CircleTopicBean;
import com.dalvotix.bufu.interfaces.HolderActionListener;

import java.util.List;

/**
 * The rows of a user's work lists (activity/ProductionListActivity): videos, each playing in its own
 * row as VideoAdapter shows them, or, for the topic list, the user's topics as their title and text.
 * A list holds one kind of row. The screen hears of its rows through ListClickListener.
 */
public class MediaAdapter extends VideoAdapter {

    public interface ListClickListener {
        void onAvatarClick(int position);

        void onVideoPlay(int position, ViewHolderVideo holder);

        void onVideoPause(int position, ViewHolderVideo holder);

        void onItemClick(int position);

        void onCircleClick(int position);

        void callAttention(int position);
    }

    private ListClickListener listClickListener;

    public MediaAdapter(Context context, List<Object> items) {
        super(context);
        setData(items);
        setVideoListener(new HolderActionListener<ViewHolderVideo>() {
            @Override
            public void onPrimaryAction(ViewHolderVideo holder) {
                if (listClickListener != null && holder != null) {
                    listClickListener.onVideoPlay(holder.getPosition(), holder);
                }
                if (playListener != null && holder != null) {
                    playListener.onVideoPlay(holder);
                }
            }

            @Override
            public void onSecondaryAction(ViewHolderVideo holder) {
                if (listClickListener != null && holder != null) {
                    listClickListener.onVideoPause(holder.getPosition(), holder);
                }
            }
        });
    }

    /** The list is kept, not copied: the screen changes it and then calls notifyDataSetChanged. */
    public void setData(List<Object> items) {
        setItems(items);
    }

    public void setListClickListener(ListClickListener listener) {
        this.listClickListener = listener;
    }

    /** The older user page (fragment/OtherInfoFragment) hears only of the row that starts playing. */
    public interface OnPlayListener {
        void onVideoPlay(ViewHolderVideo holder);
    }

    private OnPlayListener playListener;

    public void setOnPlayListener(OnPlayListener listener) {
        this.playListener = listener;
    }

    /** After the user's details changed, the rows of that user's works are drawn again. */
    public void refreshUserMedia(long userId) {
        for (Object item : getItems()) {
            if (item instanceof MediaInfoBean && ((MediaInfoBean) item).getUser_id() == userId) {
                notifyDataSetChanged();
                return;
            }
        }
    }

    private boolean isTopicList() {
        return getCount() > 0 && getItem(0) instanceof CircleTopicBean;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        if (isTopicList()) {
            return new TopicHolder(new TextView(context));
        }
        return super.createViewHolder(parent, convertView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof TopicHolder) {
            CircleTopicBean topic = (CircleTopicBean) getItem(position);
            ((TextView) holder.getView()).setText(topic.getTitle() + "\n" + topic.getDescribe());
        } else {
            super.bindViewHolder(holder, position);
        }
    }

    private static class TopicHolder extends BaseViewHolder {
        TopicHolder(View view) {
            super(view);
        }
    }
}
