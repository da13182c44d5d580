/*
 * Shared response handling for paged user lists. Subclasses supply the rows from an answer and the
 * screen's error view. This class updates the adapter and the load-more switch. Each success ends
 * by stopping the indicator that matches the request type: the refresh header or the load-more
 * footer.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.adapter.FansListAdapter;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.List;

/**
 * 用户列表（关注、粉丝）请求的回应。requestType 1 是刷新（有数据才清空旧行），2 是加载更多；
 * 不足一页（12）时关闭上拉加载
 */
abstract class UserListResponseListener<T> extends OnRequestListener<T> {
    private final FansListAdapter adapter;
    private final RefreshListView listView;
    private final int requestType;

    UserListResponseListener(FansListAdapter adapter, RefreshListView listView, int requestType) {
        this.adapter = adapter;
        this.listView = listView;
        this.requestType = requestType;
    }

    /** The rows of the answer. */
    abstract List<OtherUserItemInfoBean> rows(T result);

    /** The screen's error view, shown when its list is empty. */
    abstract void showError(String msg);

    @Override
    public void onRequestSuccess(T result) {
        List<OtherUserItemInfoBean> list = rows(result);
        if (list == null || list.isEmpty()) {
            // An empty refresh keeps any existing rows: with none yet it shows the no-data state,
            // otherwise it only shows a toast.
            if (requestType == 1) {
                if (adapter.isEmpty()) {
                    listView.setState(2);
                    listView.setErrorMsg("当前无数据，请稍后再试！");
                    listView.showNoData();
                } else {
                    ToastHelper.showShort("获取数据失败，请稍后再试！");
                }
            } else {
                // An empty load-more page means the end of the list, so pulling to load more is
                // switched off.
                ToastHelper.showShort("没有更多数据！");
                listView.setPullLoadEnable(false);
            }
        } else {
            if (requestType == 1) {
                // A refresh clears old rows only here, once new rows have arrived. It re-enables
                // load more before the size check below can turn it off again.
                adapter.clear();
                listView.setPullLoadEnable(true);
                listView.setState(0);
            }
            // A short page is the last one; for example, 7 rows against a page size of 12 turns
            // load more off.
            if (list.size() < 12) {
                listView.setPullLoadEnable(false);
            }
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
        stop();
    }

    @Override
    public void onRequestError(int code, String msg) {
        fail(msg);
    }

    @Override
    public void onRequestFail(int code, String msg) {
        fail(msg);
    }

    private void fail(String msg) {
        ToastHelper.showShort(msg);
        showError(msg);
        // A failed refresh stops the header; a failed load-more marks the footer as failed
        // instead.
        if (requestType == 1) {
            listView.stopRefresh();
        } else {
            listView.setLoadFailed(true);
        }
    }

    private void stop() {
        if (requestType == 1) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
    }
}
