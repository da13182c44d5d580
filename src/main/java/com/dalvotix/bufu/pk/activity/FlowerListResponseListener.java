/*
 * Applies one page of the flower ranking to FlowerListActivity's list view and adapter. The state
 * given at construction sets the mode: 1 is a refresh and any other value is handled as a
 * load-more. Each reply first stops that mode's spinner. It then fills the adapter, shows an empty
 * message, or closes load-more.
 */
package com.dalvotix.bufu.pk.activity;

import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.pk.bean.http.PkFlower;
import com.dalvotix.bufu.pk.bean.http.PkFlowerListResult;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * 鲜花榜返回：state 1 为刷新（替换列表），state 2 为加载更多（追加）
 */
final class FlowerListResponseListener extends OnRequestSimpleListener<PkFlowerListResult> {
    /** 与FlowerListActivity的PAGE_SIZE一致，不满一页即没有更多 */
    private static final int PAGE_SIZE = 12;
    private final FlowerListActivity activity;
    private final int state;

    FlowerListResponseListener(FlowerListActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onRequestSuccess(PkFlowerListResult result) {
        // A null result and a null body are both treated as an empty page.
        List<PkFlower> flowers = result == null ? null : result.getBody();
        if (state == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
        if (flowers != null && !flowers.isEmpty()) {
            if (state == 1) {
                activity.adapter.clear();
                // A refresh reopens load-more, because an earlier short page may have closed it.
                activity.listView.setPullLoadEnable(true);
            }
            activity.listView.setState(0);
            activity.adapter.addAll(flowers);
            // A short page ends paging. A reply of 7 closes load-more and shows the no-more
            // footer, while exactly 12 leaves it open for one more request.
            if (flowers.size() < PAGE_SIZE) {
                activity.listView.setPullLoadEnable(false);
                activity.listView.showNoMoreData();
            }
            activity.adapter.notifyDataSetChanged();
        } else if (state == 1) {
            // An empty refresh keeps any rows already shown; only an empty adapter is switched to
            // state 2 with the no-flowers message.
            if (activity.adapter.isEmpty()) {
                activity.listView.setState(2);
                activity.listView.setErrorMsg("还没有人送花");
            }
        } else {
            activity.listView.setPullLoadEnable(false);
            activity.listView.showNoMoreData();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        if (state == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.setLoadMoreFailed(true);
        }
        // In both modes an error shows the message in the list only when nothing is listed, so a
        // failed load-more keeps its existing rows.
        if (activity.adapter.isEmpty()) {
            activity.listView.setState(2);
            activity.listView.setErrorMsg(msg);
        }
    }
}
