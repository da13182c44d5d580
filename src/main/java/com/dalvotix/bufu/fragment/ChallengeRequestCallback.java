/*
 * Handles the reply to one page request of HomeChallengeFragment, writing into the fragment's list
 * view, adapter and page counter. Each reply first ends the spinner that matches its mode, then
 * either reports an empty page or fills the adapter. A failed load more lowers pageIndex by one,
 * so the next attempt asks for the same page again.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.HomeChallengeResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Answer to one page of the home challenges. Mode 1 (refresh) replaces the list, mode 2 (load
 * more) appends; a page shorter than 12 turns load-more off.
 */
final class ChallengeRequestCallback extends OnRequestSimpleListener<HomeChallengeResult> {
    private final HomeChallengeFragment fragment;
    private final int mode;

    ChallengeRequestCallback(HomeChallengeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(HomeChallengeResult result) {
        List<HomeChallengeResult.ChallengeInfo> list = result.getBody();
        if (mode == 1) {
            fragment.listView.finishRefresh();
        } else {
            fragment.listView.finishLoadMore();
        }
        // An empty page turns load more off in both modes; on refresh the adapter keeps its old
        // rows and the error view is shown.
        if (list == null || list.isEmpty()) {
            if (mode == 1) {
                fragment.showError("当前无数据，请稍后再试！");
            } else {
                ToastHelper.showShort("没有更多数据！");
            }
            fragment.listView.setPullLoadEnable(false);
            return;
        }
        if (mode == 1) {
            fragment.adapter.clear();
            fragment.listView.setState(0);
        }
        fragment.adapter.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        // For example, a page of 12 rows keeps load more on, and a page of 11 turns it off.
        fragment.listView.setPullLoadEnable(list.size() >= 12);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        if (mode == 1) {
            fragment.listView.finishRefresh();
        } else {
            // Marks the footer as failed, so the user can retry the page.
            fragment.pageIndex--;
            fragment.listView.setLoadMoreFailed(true);
        }
        fragment.showError(msg);
    }
}
