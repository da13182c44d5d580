/*
 * Connects RoomRankAdapter's row taps to UserUtils.openUserSpace, passing the ranked user's id and
 * the fragment's current activity; the position is ignored.
 */
package com.dalvotix.bufu.election.fragment;

import com.dalvotix.bufu.bean.http.bean.RoomRankListBean;
import com.dalvotix.bufu.election.adapter.RoomRankAdapter;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * A tap on a ranked user opens that user's space.
 */
final class RoomRankItemListener implements RoomRankAdapter.OnItemClickListener {
    private final RoomRankFragment fragment;

    RoomRankItemListener(RoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RoomRankListBean bean, int position) {
        UserUtils.openUserSpace(fragment.getActivity(), bean.getId());
    }
}
