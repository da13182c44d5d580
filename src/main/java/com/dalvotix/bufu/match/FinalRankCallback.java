/*
 * Fills the activity's finalRanks from a single request and switches the list between its data,
 * empty and error states. On success the list is cleared before the body is added, so a null body
 * leaves it empty. On error the rows already shown stay.
 */
package com.dalvotix.bufu.match;

import com.dalvotix.bufu.bean.http.results.FinalRiseRank;
import com.dalvotix.bufu.bean.http.results.FinalRiseRankResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Answer to the final ranking, which comes whole in one answer and replaces the list.
 */
final class FinalRankCallback extends OnRequestSimpleListener<FinalRiseRankResult> {
    private final PromotedActivity activity;

    FinalRankCallback(PromotedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(FinalRiseRankResult result) {
        // Stops the pull-down indicator first, whatever the answer holds.
        activity.listView.finishRefresh();
        List<FinalRiseRank> body = result.getBody();
        activity.finalRanks.clear();
        if (body != null) {
            activity.finalRanks.addAll(body);
        }
        activity.rankAdapter.notifyDataSetChanged();
        if (activity.finalRanks.isEmpty()) {
            // The same state value is used on error below; here it is paired with the no-data
            // view.
            activity.listView.setState(2);
            activity.listView.showNoData();
        } else {
            activity.listView.setState(0);
            // The final ranking has no further pages.
            activity.listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.finishRefresh();
        ToastHelper.showShort(msg);
        // Rows from an earlier answer stay visible after a failed refresh; only an empty list
        // shows the error text.
        if (activity.finalRanks.isEmpty()) {
            activity.listView.setState(2);
            activity.listView.setErrorMsg(msg);
        }
    }
}
