package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.HandpickListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * Answer to one page of the handpicked grid. showType 1 (refresh) replaces the grid with the
 * special entries followed by the videos and shows the suggested search word; 2 (load more)
 * appends the videos. A page of fewer than 12 videos ends loading more.
 */
final class HandpickRequestListener extends OnRequestSimpleListener<HandpickListResult> {
    private final HandpickFragment fragment;
    private final int showType;

    HandpickRequestListener(HandpickFragment fragment, int showType) {
        this.fragment = fragment;
        this.showType = showType;
    }

    @Override
    public void onRequestSuccess(HandpickListResult result) {
        fragment.recyclerView.stopRefresh();
        fragment.recyclerView.finishLoadMore();
        HandpickListResult.HandpickList body = result.getBody();
        if (showType == 1) {
            fragment.adapter.getData().clear();
        }
        int size = 0;
        if (body != null) {
            if (showType == 1) {
                if (body.getSearch_name() != null) {
                    fragment.searchText.setText(body.getSearch_name());
                }
                if (body.getSpecial() != null) {
                    fragment.adapter.getData().addAll(body.getSpecial());
                }
            }
            if (body.getMedia() != null) {
                size = body.getMedia().size();
                fragment.adapter.getData().addAll(body.getMedia());
            }
        }
        fragment.adapter.notifyDataSetChanged();
        // setState(0) turns load more back on when leaving the error state, so it goes first.
        fragment.recyclerView.setState(0);
        fragment.recyclerView.setPullLoadEnable(size >= 12);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.recyclerView.stopRefresh();
        fragment.recyclerView.finishLoadMore();
        ToastHelper.showShort(msg);
        fragment.showError(msg);
    }
}
