package com.dalvotix.bufu.election.fragment;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.ElectionVideoBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.results.ElectionVideoListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the room's videos. Method 1 (first page) replaces the grid, 2 (next page) appends;
 * a full page lets the scroll listener ask for the next one.
 */
final class RoomVideoResponseListener extends OnRequestSimpleListener<ElectionVideoListResult> {
    private final RoomVideoFragment fragment;
    private final int method;

    RoomVideoResponseListener(RoomVideoFragment fragment, int method) {
        this.fragment = fragment;
        this.method = method;
    }

    @Override
    public void onRequestSuccess(ElectionVideoListResult result) {
        fragment.refreshController.stopRefresh();
        fragment.loading = false;
        List<ElectionVideoBean> media = result.getBody() == null ? null : result.getBody().getMedia();
        if (media == null) {
            media = new ArrayList<>();
        }
        if (method == 1) {
            fragment.adapter.getData().clear();
        }
        fragment.adapter.getData().addAll(new ArrayList<HandpickBaseBean>(media));
        fragment.adapter.notifyDataSetChanged();
        fragment.hasMore = media.size() >= 12;
        fragment.emptyLayout.setVisibility(fragment.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.refreshController.stopRefresh();
        fragment.loading = false;
        ToastHelper.showShort(msg);
        if (method == 2 && fragment.page > 1) {
            // The failed page is asked again on the next scroll.
            fragment.page--;
        }
    }
}
