/*
 * Handles a tap on a VideoListAdapter grid by looking up the tapped position in the adapter's
 * data. Only for a HandpickBean item does it start VideoDetailActivity, passing the bean's media
 * id under "mediaId".
 */
package com.dalvotix.bufu.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.interfaces.OnItemClickListener;

/**
 * A tap on a video of a VideoListAdapter grid opens its detail page, from the screen that shows the grid.
 */
public class VideoDetailItemListener implements OnItemClickListener<RecyclerView.ViewHolder> {
    private final VideoListAdapter adapter;

    public VideoDetailItemListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder viewHolder, View view, int position) {
        // A position outside the current data, such as a negative one or one past a list that has
        // shrunk, is ignored.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        HandpickBaseBean baseBean = adapter.getData().get(position);
        // A bean that is not a HandpickBean has no media id to pass here, so the tap is dropped.
        if (!(baseBean instanceof HandpickBean)) {
            return;
        }
        // The parent's context starts the activity, so the detail page opens from the screen that
        // hosts the grid.
        Intent intent = new Intent(parent.getContext(), VideoDetailActivity.class);
        intent.putExtra("mediaId", ((HandpickBean) baseBean).getMedia_id());
        parent.getContext().startActivity(intent);
    }
}
