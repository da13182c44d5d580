/*
 * Applies PK group info to PkDetailActivity. Every reply stops the refresh when state is 1. A
 * non-null body becomes pkGroupMsg and is drawn into the header. When source is 2 and this is the
 * first body, the list is also set to normal and initHeader runs once.
 */
package com.dalvotix.bufu.pk.activity;

import com.dalvotix.bufu.bean.http.results.PkgroupMsg;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.pk.bean.http.PkgroupDyInfoResult;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

/**
 * PK组信息返回：更新头部。source 2（按id打开）首次拿到数据时才加入头部并加载评论；state 1 时结束刷新
 */
final class PkGroupInfoResponseListener extends OnRequestSimpleListener<PkgroupDyInfoResult> {
    private final PkDetailActivity activity;
    private final int state;
    private final int source;

    PkGroupInfoResponseListener(PkDetailActivity activity, int state, int source) {
        this.activity = activity;
        this.state = state;
        this.source = source;
    }

    @Override
    public void onRequestSuccess(PkgroupDyInfoResult result) {
        if (state == 1) {
            activity.listView.stopRefresh();
        }
        PkgroupMsg msg = result == null ? null : result.getBody();
        if (msg == null) {
            return;
        }
        // first is read before pkGroupMsg is overwritten. Later reloads, such as those from the
        // countdown or a header update, only redraw the header.
        boolean first = activity.pkGroupMsg == null;
        activity.pkGroupMsg = msg;
        activity.header.setData(msg);
        if (source == 2 && first) {
            activity.listView.setState(RefreshListView.NORMAL);
            activity.initHeader();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (state == 1) {
            activity.listView.stopRefresh();
        }
        ToastHelper.showShort(msg);
        // An error empties the screen only when no group info has ever loaded; otherwise the last
        // loaded info stays.
        if (activity.pkGroupMsg == null) {
            activity.listView.setState(RefreshListView.EMPTY);
            activity.listView.setErrorMsg(msg);
        }
    }
}
