/*
 * Handles the reply to a giver-list request for RankListFragment, writing into its dataList,
 * listView, adapter and pageIndex. The adapter is bound to dataList once, so later replies only
 * change that list and notify.
 */
package com.dalvotix.bufu.onlive.fragment.fight;

import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.bean.http.results.GiverListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.adapter.RankListAdapter;

import java.util.List;

/**
 * A page of the anchor's givers: the list's adapter is made with the first rows; mode 1
 * (refresh) replaces the rows, mode 2 (load more) adds to them; a page of fewer than 12 is the
 * last.
 */
final class RankListResponseListener extends OnRequestSimpleListener<GiverListResult> {
    private final RankListFragment fragment;
    private final int mode;

    RankListResponseListener(RankListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(GiverListResult result) {
        // A missing body and a missing giver list both end as null.
        List<LiveRankNewBean> list = result.getBody() == null ? null : result.getBody().getGiverlist();
        if (mode == 1) {
            fragment.listView.stopRefresh();
            fragment.dataList.clear();
        } else {
            fragment.listView.stopLoadMore();
        }
        // A null list adds nothing, and load more is turned off below.
        if (list != null) {
            fragment.dataList.addAll(list);
        }
        // Made on the first reply only; later replies reuse it because it reads the same dataList.
        if (fragment.adapter == null) {
            fragment.adapter = new RankListAdapter(fragment.getActivity(), fragment.dataList);
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.notifyDataSetChanged();
        // A page of 12 keeps load more on; 5 or null turns it off.
        fragment.listView.setPullLoadEnable(list != null && list.size() >= 12);
        // Tests the whole list, not the page, so an empty load-more page after earlier rows keeps
        // them on screen without the empty message.
        if (fragment.dataList.isEmpty()) {
            fragment.showError("暂无榜单");
        } else {
            fragment.listView.setState(0);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (mode == 1) {
            fragment.listView.stopRefresh();
        } else {
            // A failed load more steps pageIndex back by one; a failed refresh leaves it alone.
            fragment.pageIndex--;
            fragment.listView.setLoadMoreFailed(true);
        }
        fragment.showError(msg);
    }
}
