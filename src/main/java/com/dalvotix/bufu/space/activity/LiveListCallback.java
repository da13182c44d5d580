package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.bean.results.MyspaceLiveResult;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshSwipeRecyclerView;

import java.util.List;

/**
 * Result of one page of MyspaceLiveActivity's list. loadType 1 (refresh) replaces the rows,
 * 2 (load more) appends them; a page shorter than the page size switches load-more off. Every
 * answer ends the list's refresh or load-more state, and a failed load-more gives its page back.
 */
final class LiveListCallback extends OnRequestListener<MyspaceLiveResult> {
    private final MyspaceLiveActivity activity;
    private final int loadType;

    LiveListCallback(MyspaceLiveActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onRequestSuccess(MyspaceLiveResult result) {
        List<LiveInfoBean> list = result.getBody();
        finishLoading();
        if (loadType == 1) {
            activity.liveAdapter.setItems(list);
        } else {
            activity.liveAdapter.addItems(list);
            if (list == null || list.isEmpty()) {
                ToastHelper.showShort("没有更多数据！");
            }
        }
        activity.refreshRecycler.setPullLoadEnable(list != null && list.size() >= activity.pageSize);
    }

    @Override
    public void onRequestError(int code, String msg) {
        ToastHelper.showShort(msg);
        if (loadType == 2) {
            activity.pageIndex--;
        }
        finishLoading();
    }

    @Override
    public void onRequestFail(int code, String msg) {
        ToastHelper.showShort(msg);
        if (loadType == 2) {
            activity.pageIndex--;
        }
        finishLoading();
    }

    private void finishLoading() {
        activity.refreshRecycler.setState(RefreshSwipeRecyclerView.STATE_NORMAL);
        activity.refreshRecycler.finishRefresh();
    }
}
