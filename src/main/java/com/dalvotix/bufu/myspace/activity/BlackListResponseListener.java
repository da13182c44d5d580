/*
 * Applies one page of the blacklist to BlackListActivity's adapter and list view, then ends the
 * matching pull gesture in stop.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.myspace.bean.FansItemBean;
import com.dalvotix.bufu.myspace.bean.FansResultBean;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * 黑名单请求的回应。type 1 是刷新（替换列表），2 是加载更多（接在后面）；
 * 不足一页（12）时关闭上拉加载
 */
final class BlackListResponseListener extends OnRequestSimpleListener<FansResultBean> {
    private final BlackListActivity activity;
    private final int type;

    BlackListResponseListener(BlackListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onRequestSuccess(FansResultBean result) {
        List<FansItemBean> list = result.getBody();
        if (type == 1) {
            // A refresh clears the old rows and resets the list state before adding, so it never
            // shows stale entries.
            activity.adapter.clear();
            activity.listView.setState(0);
        }
        if (list != null) {
            activity.adapter.addAll(list);
        }
        // A page of fewer than 12 rows ends paging. For example, 12 rows keep load-more on, while
        // 7 rows or a null list turn it off.
        activity.listView.setPullLoadEnable(list != null && list.size() >= 12);
        // This is checked after adding, so the no-data view appears whenever the list is empty
        // overall.
        if (activity.adapter.isEmpty()) {
            activity.listView.showNoData();
        }
        activity.adapter.notifyDataSetChanged();
        // stop runs on both success and error, so the refresh or load-more indicator ends either
        // way.
        stop();
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        stop();
    }

    private void stop() {
        // Which indicator ends depends on type, so type 1 ends the refresh and any other type ends
        // load-more.
        if (type == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
    }
}
