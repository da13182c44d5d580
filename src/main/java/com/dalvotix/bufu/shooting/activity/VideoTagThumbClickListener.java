/*
 * Adapts the app's OnItemClickListener for the thumbnail list in VideoTagActivity. Each item click
 * forwards the bound activity, parent, holder, clicked view and position to access$7400.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shooting.adapter.RecyclerThumbAdapter;

final class VideoTagThumbClickListener implements OnItemClickListener {
    private final VideoTagActivity activity;

    private VideoTagThumbClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(VideoTagActivity activity) {
        return new VideoTagThumbClickListener(activity);
    }

    @java.lang.Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // The holder is cast to RecyclerThumbAdapter.ViewHolder, so this listener works only on
        // lists whose holders have that type; any other holder throws ClassCastException.
        VideoTagActivity.access$7400(activity, parent, (RecyclerThumbAdapter.ViewHolder) holder, view, position);
    }
}
