/*
 * Handles taps on ranking rows by opening the tapped user's space, using the fragment's host
 * activity and the bean's id; the row position passed in is not used.
 */
package com.dalvotix.bufu.event.fragment;

import com.dalvotix.bufu.bean.http.bean.ActivityRankListBean;
import com.dalvotix.bufu.event.adapter.EventRankAdapter;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * A tap on a ranked user opens that user's space.
 */
final class RankItemClickListener implements EventRankAdapter.OnItemClickListener {
    private final EventRankFragment fragment;

    RankItemClickListener(EventRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ActivityRankListBean bean, int position) {
        UserUtils.openUserSpace(fragment.getActivity(), bean.getId());
    }
}
