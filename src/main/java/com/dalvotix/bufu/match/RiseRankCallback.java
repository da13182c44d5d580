package com.dalvotix.bufu.match;

import com.dalvotix.bufu.bean.http.results.RiseRank;
import com.dalvotix.bufu.bean.http.results.RiseRankResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Answer to one page of the promoted list. refreshType 1 (refresh) replaces the list, 2 (load
 * more) appends; a page of fewer than 12 ends loading more.
 */
final class RiseRankCallback extends OnRequestSimpleListener<RiseRankResult> {
    private final PromotedActivity activity;
    private final int refreshType;

    RiseRankCallback(PromotedActivity activity, int refreshType) {
        this.activity = activity;
        this.refreshType = refreshType;
    }

    @Override
    public void onRequestSuccess(RiseRankResult result) {
        activity.listView.finishRefresh();
        List<RiseRank> body = result.getBody();
        if (refreshType == 1) {
            activity.riseRanks.clear();
        }
        if (body != null) {
            activity.riseRanks.addAll(body);
        }
        activity.rankAdapter.notifyDataSetChanged();
        if (activity.riseRanks.isEmpty()) {
            activity.listView.setState(2);
            activity.listView.showNoData();
        } else {
            activity.listView.setState(0);
            // After setState, which turns load more back on when leaving the error state.
            activity.listView.setPullLoadEnable(body != null && body.size() >= 12);
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.finishRefresh();
        if (refreshType == 2) {
            activity.page--;
        }
        ToastHelper.showShort(msg);
        if (activity.riseRanks.isEmpty()) {
            activity.listView.setState(2);
            activity.listView.setErrorMsg(msg);
        }
    }
}
