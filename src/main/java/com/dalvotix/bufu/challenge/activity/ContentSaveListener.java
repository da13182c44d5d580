/*
 * Takes the server reply for one challenge page and updates state it shares with the activity: the
 * list view, the adapter and pageIndex. It picks the refresh or load-more path from the mode
 * passed in when the request was made.
 */
package com.dalvotix.bufu.challenge.activity;

import com.dalvotix.bufu.bean.http.results.HomeChallengeResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Answer to one page of challenges. Mode 1 (refresh) replaces the list, mode 2 (load more)
 * appends; a page shorter than 12 turns load-more off.
 */
final class ContentSaveListener extends OnRequestSimpleListener<HomeChallengeResult> {
    private final ChallengeListActivity activity;
    private final int mode;

    ContentSaveListener(ChallengeListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(HomeChallengeResult result) {
        List<HomeChallengeResult.ChallengeInfo> list = result.getBody();
        // The pull indicator is stopped before anything else, so it also stops when the page turns
        // out empty.
        if (mode == 1) {
            activity.listView.finishRefresh();
        } else {
            activity.listView.finishLoadMore();
        }
        // An empty or null page turns load-more off in both modes. A refresh shows the error view,
        // while a load more only shows a toast and keeps the rows already listed.
        if (list == null || list.isEmpty()) {
            if (mode == 1) {
                activity.showError("当前无数据，请稍后再试！");
            } else {
                ToastHelper.showShort("没有更多数据！");
            }
            activity.listView.setPullLoadEnable(false);
            return;
        }
        // The adapter is cleared only on refresh, before addAll, so a refresh replaces the rows
        // and a load more appends to them.
        if (mode == 1) {
            activity.adapter.clear();
            activity.listView.setState(0);
        }
        activity.adapter.addAll(list);
        activity.adapter.notifyDataSetChanged();
        // For example, a page of 12 keeps load-more on, while a page of 11 is taken as the last
        // one and turns it off.
        activity.listView.setPullLoadEnable(list.size() >= 12);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        if (mode == 1) {
            activity.listView.finishRefresh();
        } else {
            // A failed load more steps pageIndex back by one and marks the footer as failed. A
            // failed refresh only stops the refresh indicator.
            activity.pageIndex--;
            activity.listView.setLoadMoreFailed(true);
        }
        // The error view is shown in both modes, after the toast.
        activity.showError(msg);
    }
}
