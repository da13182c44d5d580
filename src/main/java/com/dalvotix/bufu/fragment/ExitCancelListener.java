package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

import java.util.List;

/**
 * Answer to one page of the home game list. what 1 (refresh) replaces the list, 2 (load more)
 * appends; a page of fewer than 12 ends loading more. A failed load more steps the page back.
 */
final class ExitCancelListener extends OnRequestSimpleListener<MoreEventResult> {
    private final HomeGameFragment fragment;
    private final int what;

    ExitCancelListener(HomeGameFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onRequestSuccess(MoreEventResult result) {
        fragment.listView.finishRefresh();
        List<MoreEventResult.MoreEvent> body = result.getBody();
        if (what == 1) {
            fragment.events.clear();
        }
        if (body != null) {
            fragment.events.addAll(body);
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.events.isEmpty()) {
            fragment.listView.setState(2);
            fragment.listView.showNoData();
        } else {
            fragment.listView.setState(0);
            // After setState, which turns load more back on when leaving the error state.
            fragment.listView.setPullLoadEnable(body != null && body.size() >= 12);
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
