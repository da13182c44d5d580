/*
 * Maps a tapped row to its ranking entry and opens that user's space.
 */
package com.dalvotix.bufu.match;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.http.results.FinalRiseRank;
import com.dalvotix.bufu.bean.http.results.RiseRank;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * A tap on a ranked user opens that user's space; the list read is the one of the page's type.
 */
final class RankItemClickListener implements AdapterView.OnItemClickListener {
    private final PromotedActivity activity;

    RankItemClickListener(PromotedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position counts header views, so they are subtracted; with one header,
        // position 3 reads index 2.
        int index = position - activity.listView.getListView().getHeaderViewsCount();
        // Type 1 reads finalRanks, which matches the rows RankAdapter draws for that type; any
        // other value reads riseRanks.
        if (activity.type == 1) {
            // Taps on header or footer rows give an index outside the list, so they are ignored.
            if (index >= 0 && index < activity.finalRanks.size()) {
                FinalRiseRank rank = activity.finalRanks.get(index);
                UserUtils.openUserSpace(activity, rank.getUid());
            }
        } else if (index >= 0 && index < activity.riseRanks.size()) {
            RiseRank rank = activity.riseRanks.get(index);
            UserUtils.openUserSpace(activity, rank.getUid());
        }
    }
}
