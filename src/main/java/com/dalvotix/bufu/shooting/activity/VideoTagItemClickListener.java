/*
 * Adapts the app's OnItemClickListener for a list in VideoTagActivity. Each item click forwards
 * the bound activity, parent, holder, clicked view and position to access$7500.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

final class VideoTagItemClickListener implements OnItemClickListener {
    private final VideoTagActivity activity;

    private VideoTagItemClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(VideoTagActivity activity) {
        return new VideoTagItemClickListener(activity);
    }

    @java.lang.Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // Unlike the color and thumb listeners, this one passes the holder uncast, so it accepts
        // any RecyclerView.ViewHolder type.
        VideoTagActivity.access$7500(activity, parent, holder, view, position);
    }
}
