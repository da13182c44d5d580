package com.dalvotix.bufu.election.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.interfaces.OnItemClickListener;

/**
 * A tap on a work of the room opens its detail page.
 */
final class RoomVideoItemListener implements OnItemClickListener<RecyclerView.ViewHolder> {
    private final RoomVideoFragment fragment;

    RoomVideoItemListener(RoomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder viewHolder, View view, int position) {
        if (position < 0 || position >= fragment.adapter.getData().size()) {
            return;
        }
        HandpickBaseBean baseBean = fragment.adapter.getData().get(position);
        if (!(baseBean instanceof HandpickBean)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), VideoDetailActivity.class);
        intent.putExtra("mediaId", ((HandpickBean) baseBean).getMedia_id());
        fragment.startActivity(intent);
    }
}
