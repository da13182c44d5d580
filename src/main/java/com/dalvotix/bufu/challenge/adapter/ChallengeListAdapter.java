/*
 * Keeps its own list of challenges, filled through clear and addAll, and binds each one to a
 * reused ChallengeHomeHeader row. Changes show only after the caller calls notifyDataSetChanged.
 * Each row's player listener is made once with the row and passes that row's ViewHolder to the
 * current callback. The holder's position is rebound on every getView, so the callback always sees
 * where the row sits now.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvotix.bufu.bean.http.results.HomeChallengeResult;
import com.dalvotix.bufu.component.ChallengeHomeHeader;
import com.dalvotix.bufu.interfaces.VideoViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 不服来战 话题列表: one ChallengeHomeHeader row per challenge. The callback hears when a row's
 * player starts or stops, so the screen can keep only one row playing.
 */
public class ChallengeListAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeChallengeResult.ChallengeInfo> items = new ArrayList<>();
    /**
     * May be null; player events are then dropped.
     */
    private Callback callback;

    public ChallengeListAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Neither clear nor addAll notifies the list; the caller does that.
     */
    public void clear() {
        items.clear();
    }

    public void addAll(List<HomeChallengeResult.ChallengeInfo> list) {
        // ArrayList.addAll throws a NullPointerException on a null list, so callers must pass a
        // list.
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HomeChallengeResult.ChallengeInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.player = new ChallengeHomeHeader(context);
            // The listener reads the callback field when an event fires, so a setCallback made
            // after rows exist still reaches them.
            holder.player.setOnVideoViewListener(new VideoViewListener() {
                @Override
                public void onVideoStart(Object o) {
                    if (callback != null) {
                        callback.onPlayStart(holder);
                    }
                }

                @Override
                public void onVideoStop(Object o) {
                    if (callback != null) {
                        callback.onPlayStop(holder);
                    }
                }

                @Override
                public void onVideoMessage(String message) {
                    if (callback != null) {
                        callback.onMessage(message);
                    }
                }
            });
            // The header view itself is the row, so no layout is inflated here.
            convertView = holder.player;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is updated on every bind, because a reused holder keeps the position of its
        // previous item.
        holder.position = position;
        holder.player.setData(items.get(position));
        return convertView;
    }

    public static class ViewHolder {
        public ChallengeHomeHeader player;
        /** List position the row was last bound to. */
        public int position;
    }

    /**
     * Receives player events from any row; the holder tells the receiver which row they came from.
     */
    public interface Callback {
        void onPlayStart(ViewHolder holder);

        void onPlayStop(ViewHolder holder);

        void onMessage(String message);
    }
}
