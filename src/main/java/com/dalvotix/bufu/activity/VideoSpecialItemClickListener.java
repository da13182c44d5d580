/*
 * Adapts the app's ItemClickListener to VideoSpecialActivity.lambda$initViews$0 for the activity
 * given to create. All four arguments are forwarded unchanged and in the same order. Note that
 * listView is the ViewGroup, view is the ViewHolder and viewHolder is the clicked View.
 */
package com.dalvotix.bufu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

final class VideoSpecialItemClickListener implements com.dalvotix.bufu.interfaces.ItemClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialItemClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static com.dalvotix.bufu.interfaces.ItemClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialItemClickListener(activity);
    }

    @Override
    public void onItemClick(ViewGroup listView, RecyclerView.ViewHolder view, View viewHolder, int position) {
        activity.lambda$initViews$0(listView, view, viewHolder, position);
    }
}
