package com.dalvotix.bufu.event.fragment;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.results.HandpickListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to one page of the event's videos. Request id 1 (first batch) replaces the grid, 2 (next
 * batch) appends. The last video's id becomes the cursor of the next batch, and a full page of 12
 * lets the scroll listener ask for more.
 */
final class VideoResultListener extends OnRequestSimpleListener<HandpickListResult> {
    private final EventVideoFragment fragment;
    private final int requestId;

    VideoResultListener(EventVideoFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onRequestSuccess(HandpickListResult result) {
        fragment.refresher.stopRefresh();
        fragment.isLoaded = true;
        List<HandpickBean> media = result.getBody() == null ? null : result.getBody().getMedia();
        if (media == null) {
            media = new ArrayList<>();
        }
        if (requestId == 1) {
            fragment.adapter.getData().clear();
        }
        fragment.adapter.getData().addAll(new ArrayList<HandpickBaseBean>(media));
        fragment.adapter.notifyDataSetChanged();
        if (!media.isEmpty()) {
            fragment.cursor = media.get(media.size() - 1).getId();
        }
        fragment.loadingMore = media.size() >= 12;
        fragment.noDataLayout.setVisibility(fragment.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.refresher.stopRefresh();
        ToastHelper.showShort(msg);
        if (fragment.adapter.getData().isEmpty()) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
