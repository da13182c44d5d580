/*
 * Handles one page of topics for the fight list screen; position 1 is a refresh and 2 a load-more.
 * A success counts the request, stops both list spinners, replaces or extends topicList and keeps
 * load-more on only after a page of at least 6. A load-more error steps topicPageIndex back, so
 * the same page is asked again.
 */
package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.bean.FightTopicBean;
import com.dalvotix.bufu.bean.http.results.FightTopicListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * One page of the fight's topics. Position 1 replaces the topics tab, 2 appends; a page of 6
 * leaves load-more on.
 */
final class TopicListCallback extends OnRequestSimpleListener<FightTopicListResult> {
    private final FightActivity activity;
    private final int position;

    TopicListCallback(FightActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRequestSuccess(FightTopicListResult result) {
        activity.topicRequestCount++;
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        List<FightTopicBean> topics = result.getBody();
        if (position == 1) {
            activity.topicList.clear();
        }
        if (topics != null) {
            activity.topicList.addAll(topics);
        }
        // E.g. 6 topics leave load-more on; 5, or a null body, turn it off.
        activity.listView.setPullLoadEnable(topics != null && topics.size() >= 6);
        // topicList is kept current on either tab, but the adapter is told only while tab 1 shows
        // it.
        if (activity.currentTab == 1) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.showEmptyError(position, activity.topicList, "当前无话题，请稍后再试！");
    }

    @Override
    public void onError(int code, String msg) {
        if (position == 2) {
            activity.topicPageIndex--;
        }
        activity.listView.stopRefresh();
        activity.listView.setLoadMoreFailed(true);
        ToastHelper.showShort(msg);
        activity.showEmptyError(position, activity.topicList, msg);
    }
}
