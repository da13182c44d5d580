package com.dalvotix.bufu.event.activity;

import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

import java.util.List;

/**
 * Answer to one page of events. showType 1 (refresh) replaces the list, 2 (load more) appends;
 * the page number moves on after every page that brought events, and a page of fewer than 12
 * ends loading more.
 */
final class MoreEventRequestListener extends OnRequestSimpleListener<MoreEventResult> {
    private final MoreEventActivity activity;
    private final int showType;

    MoreEventRequestListener(MoreEventActivity activity, int showType) {
        this.activity = activity;
        this.showType = showType;
    }

    @Override
    public void onRequestSuccess(MoreEventResult result) {
        activity.listView.finishRefresh();
        List<MoreEventResult.MoreEvent> body = result.getBody();
        if (showType == 1) {
            activity.events.clear();
        }
        if (body != null && !body.isEmpty()) {
            activity.events.addAll(body);
            activity.page++;
        }
        activity.adapter.notifyDataSetChanged();
        if (activity.events.isEmpty()) {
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
        activity.showError(msg);
    }
}
