package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * Answer to the home circle request: the topics replace the list. A failure goes to the host's
 * error listener when there is one, and shows the error state while nothing has loaded yet.
 */
final class HomeCircleRequestListener extends OnRequestSimpleListener<IndexResult> {
    private final HomeCircleFragment fragment;

    HomeCircleRequestListener(HomeCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(IndexResult result) {
        fragment.listView.finishRefresh();
        fragment.hasLoaded = true;
        fragment.topics.clear();
        if (result.getBody() != null && result.getBody().getTopic() != null) {
            fragment.topics.addAll(result.getBody().getTopic());
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setState(0);
        // Only a refresh loads this list.
        fragment.listView.setPullLoadEnable(false);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.listView.finishRefresh();
        if (fragment.errorListener != null) {
            fragment.errorListener.onError(msg);
        }
        fragment.showError(msg);
    }
}
