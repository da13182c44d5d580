package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.AttentionLiveResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * Answer to one page of the followed users' lives. what 1 (refresh) replaces the list and clears
 * the live badge of the care tab, 2 (load more) appends; an empty page ends loading more, and a
 * failed load more steps the page back.
 */
final class AttentionLiveCallback extends OnRequestSimpleListener<AttentionLiveResult> {
    private final CareLiveFragment fragment;
    private final int what;

    AttentionLiveCallback(CareLiveFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onRequestSuccess(AttentionLiveResult result) {
        fragment.listView.finishRefresh();
        AttentionLiveResult.CareLiveBean body = result.getBody();
        if (what == 1) {
            fragment.adapter.clearList();
            if (fragment.callback != null) {
                fragment.callback.resetLiveCount();
            }
        }
        boolean more = body != null && body.getLive() != null && !body.getLive().isEmpty();
        if (more) {
            fragment.adapter.addList(body.getLive());
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.isEmpty()) {
            fragment.listView.setState(2);
            fragment.listView.showNoData();
        } else {
            fragment.listView.setState(0);
            fragment.listView.setPullLoadEnable(more);
        }
    }

    @Override
    public void onError(int code, String msg) {
        fragment.listView.finishRefresh();
        if (what == 2) {
            fragment.pageIndex--;
        }
        fragment.showError(msg);
    }
}
