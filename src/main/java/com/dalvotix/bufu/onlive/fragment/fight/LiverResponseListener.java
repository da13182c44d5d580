/*
 * Handles the reply to an anchor-list request for LiverFragment, writing straight into the
 * fragment's recyclerView, adapter and pageIndex. One listener is made per request, and its mode
 * picks refresh or load-more handling for both success and error.
 */
package com.dalvotix.bufu.onlive.fragment.fight;

import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.bean.http.results.LiveMatchResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

import java.util.List;

/**
 * A page of the match's anchors: mode 1 (refresh) replaces the grid, mode 2 (load more) adds to
 * it; a page of fewer than 12 is the last.
 */
final class LiverResponseListener extends OnRequestSimpleListener<LiveMatchResult> {
    private final LiverFragment fragment;
    private final int mode;

    LiverResponseListener(LiverFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(LiveMatchResult result) {
        // A missing body and a missing live list both end as null and fall to the empty branch
        // below.
        List<LiveHotListResult.LiveListBean> list = result.getBody() == null ? null : result.getBody().getLive();
        if (mode == 1) {
            fragment.recyclerView.stopRefresh();
            // Clearing before adding keeps a refresh from leaving the old rows above the new ones.
            fragment.adapter.clear();
        } else {
            fragment.recyclerView.stopLoadMore();
        }
        if (list != null && !list.isEmpty()) {
            fragment.recyclerView.setState(0);
            fragment.adapter.addAll(list);
            // A page of 12 leaves load more on; a page of 7 turns it off.
            fragment.recyclerView.setPullLoadEnable(list.size() >= 12);
        } else {
            // An empty page, even after a load more, turns load more off and shows the empty-list
            // message.
            fragment.recyclerView.setPullLoadEnable(false);
            fragment.showError("暂无参赛主播");
        }
        // Runs in both branches, so a refresh that cleared the adapter is redrawn even when
        // nothing came back.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        if (mode == 1) {
            fragment.recyclerView.stopRefresh();
        } else {
            // Only a failed load more steps pageIndex back by one; a failed refresh leaves it
            // alone.
            fragment.pageIndex--;
            fragment.recyclerView.setLoadMoreError(true);
        }
        fragment.showError(msg);
    }
}
