/*
 * Delivers one page of players to GameWorkFragment through onWorksLoaded or onLoadError, and in
 * both cases first clears the loading state that WorkScrollListener set.
 */
package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.results.FightWorkListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * One page of the group's players, handed to the fragment (mode 1 replaces, mode 2 appends).
 */
final class WorkListCallback extends OnRequestSimpleListener<FightWorkListResult> {
    private final GameWorkFragment fragment;
    private final int mode;

    WorkListCallback(GameWorkFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(FightWorkListResult result) {
        finishLoading();
        fragment.onWorksLoaded(result.getBody(), mode);
    }

    @Override
    public void onError(int code, String msg) {
        // Only a failed load-more lowers page, so the next scroll asks for the same page; a failed
        // refresh leaves page as it is.
        if (mode == 2) {
            fragment.page--;
        }
        finishLoading();
        fragment.onLoadError(msg);
    }

    /**
     * Undoes WorkScrollListener's start of a load, which set loading and told workListener true.
     */
    private void finishLoading() {
        fragment.resetLoading();
        if (fragment.workListener != null) {
            fragment.workListener.onLoadStateChanged(false);
        }
    }
}
