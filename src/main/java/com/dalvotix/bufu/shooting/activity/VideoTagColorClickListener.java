/*
 * Adapts the app's OnItemClickListener for the color list in VideoTagActivity. Each item click
 * forwards the bound activity, parent, holder, clicked view and position to access$7600.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shooting.adapter.TagColorAdapter;

final class VideoTagColorClickListener implements OnItemClickListener {
    private final VideoTagActivity activity;

    private VideoTagColorClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(VideoTagActivity activity) {
        return new VideoTagColorClickListener(activity);
    }

    @java.lang.Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // The holder is cast to TagColorAdapter.ViewHolder, so this listener works only on lists
        // whose holders have that type; any other holder throws ClassCastException.
        VideoTagActivity.access$7600(activity, parent, (TagColorAdapter.ViewHolder) holder, view, position);
    }
}
