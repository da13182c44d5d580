/*
 * Handles one page of works for ElectionHomeActivity in the same way as the topic listener, but it
 * edits videoAdapter's backing list directly and then notifies the adapter once.
 */
package com.dalvotix.bufu.election.activity;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.ElectionVideoBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.results.ElectionVideoListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the match's works. Mode 1 replaces the grid, mode 2 appends; a full page of 12
 * lets the scroll listener ask for the next one.
 */
final class VideoRequestListener extends OnRequestSimpleListener<ElectionVideoListResult> {
    private final ElectionHomeActivity activity;
    private final int mode;

    VideoRequestListener(ElectionHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(ElectionVideoListResult result) {
        activity.refreshLayout.setRefreshing(false);
        // A null body or a null media list is treated as an empty page, so the code below needs no
        // null checks.
        List<ElectionVideoBean> media = result.getBody() == null ? null : result.getBody().getMedia();
        if (media == null) {
            media = new ArrayList<>();
        }
        // Mode 1 empties the grid first; other modes append to what is already there.
        if (mode == 1) {
            activity.videoAdapter.getData().clear();
        }
        // The copy gives the works the adapter's element type, HandpickBaseBean.
        activity.videoAdapter.getData().addAll(new ArrayList<HandpickBaseBean>(media));
        activity.videoAdapter.notifyDataSetChanged();
        // For example, 12 works set the flag true and 7 set it false, and false stops
        // ScrollListener from asking for more.
        activity.noMoreVideos = media.size() >= 12;
        if (activity.currentType == 0) {
            // Changes the empty text only while the video tab is the one shown.
            activity.noDataText.setVisibility(activity.videoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.refreshLayout.setRefreshing(false);
        ToastHelper.showShort(msg);
    }
}
