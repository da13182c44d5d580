package com.dalvotix.bufu.election.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.interfaces.OnItemClickListener;

/**
 * A tap on a work in the grid opens its detail page.
 */
final class VideoItemClickListener implements OnItemClickListener<RecyclerView.ViewHolder> {
    private final ElectionHomeActivity activity;

    VideoItemClickListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder viewHolder, View view, int position) {
        if (position < 0 || position >= activity.videoAdapter.getData().size()) {
            return;
        }
        HandpickBaseBean baseBean = activity.videoAdapter.getData().get(position);
        if (!(baseBean instanceof HandpickBean)) {
            return;
        }
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("mediaId", ((HandpickBean) baseBean).getMedia_id());
        activity.startActivity(intent);
    }
}
