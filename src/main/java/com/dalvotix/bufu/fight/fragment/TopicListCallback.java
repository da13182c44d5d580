/*
 * Applies one topic page to GameTopicFragment: it hides loading, ends the matching refresh or
 * load-more spinner, then fills fragment.topics and refreshes the adapter. When a load-more fails,
 * page goes back by one so the same page is asked for next time.
 */
package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.bean.FightTopicBean;
import com.dalvotix.bufu.bean.http.results.FightTopicListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * One page of the fight's topics. Mode 1 replaces the list, mode 2 appends; a page of 12 leaves
 * load-more on.
 */
final class TopicListCallback extends OnRequestSimpleListener<FightTopicListResult> {
    private final GameTopicFragment fragment;
    private final int mode;

    TopicListCallback(GameTopicFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onRequestSuccess(FightTopicListResult result) {
        fragment.hideLoading();
        List<FightTopicBean> list = result.getBody();
        if (mode == 1) {
            fragment.refreshView.finishRefresh();
        } else {
            fragment.refreshView.finishLoadMore();
        }
        // An empty page turns load-more off in both modes; only a refresh with no topics shown yet
        // gets the error view, and a refresh that still has old topics stays silent.
        if (list == null || list.isEmpty()) {
            if (mode == 1 && fragment.topics.isEmpty()) {
                fragment.showError("当前无话题，请稍后再试！");
            } else if (mode == 2) {
                ToastHelper.showShort("没有更多数据！");
            }
            fragment.refreshView.setPullLoadEnable(false);
            return;
        }
        if (mode == 1) {
            fragment.topics.clear();
            fragment.refreshView.setState(0);
        }
        fragment.topics.addAll(list);
        fragment.topicAdapter.notifyDataSetChanged();
        // A page of 12 keeps load-more on; a page of 7 turns it off.
        fragment.refreshView.setPullLoadEnable(list.size() >= 12);
    }

    @Override
    public void onError(int code, String msg) {
        if (mode == 1) {
            fragment.refreshView.finishRefresh();
        } else {
            fragment.page--;
            fragment.refreshView.setLoadMoreFailed(true);
        }
        fragment.showError(msg);
    }
}
