/*
 * Handles one page of topics for ElectionHomeActivity. It stops the refresh spinner, fills
 * topicAdapter and updates the paging flag; it updates the empty-list text only while the topic
 * tab is showing.
 */
package com.dalvotix.bufu.election.activity;

import android.view.View;

import com.dalvotix.bufu.bean.http.results.CircleTopicBean;
import com.dalvotix.bufu.bean.http.results.TopicListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * One page of the match's topics. Mode 1 replaces the list, mode 2 appends; a full page of 12
 * lets the scroll listener ask for the next one.
 */
final class TopicRequestListener extends OnRequestSimpleListener<TopicListResult> {
    private final ElectionHomeActivity activity;
    private final int mode;

    TopicRequestListener(ElectionHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(TopicListResult result) {
        activity.refreshLayout.setRefreshing(false);
        List<CircleTopicBean> list = result.getBody();
        // Any mode other than 1 keeps the current items and appends to them.
        if (mode == 1) {
            activity.topicAdapter.clear();
        }
        // A null body adds nothing, so in mode 1 the list is left empty.
        if (list != null) {
            activity.topicAdapter.addAll(list);
        }
        activity.topicAdapter.notifyDataSetChanged();
        // The flag is true only for a page of 12 or more: 12 gives true, while 5 or a null body
        // gives false. ScrollListener reads it before loading the next page.
        activity.noMoreTopics = list != null && list.size() >= 12;
        // Checked against the tab on show so that a topic answer arriving while the video tab is
        // shown does not change that tab's empty text.
        if (activity.currentType == 1) {
            activity.noDataText.setVisibility(activity.topicAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.refreshLayout.setRefreshing(false);
        ToastHelper.showShort(msg);
    }
}
