package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.results.OtherAttentionListResult;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * 关注列表请求的回应。requestType 1 是刷新（有数据才清空旧行），2 是加载更多；
 * 不足一页（12）时关闭上拉加载
 */
final class AttentionResponseListener extends OnRequestListener<OtherAttentionListResult> {
    private final AttentionListActivity activity;
    private final int requestType;

    AttentionResponseListener(AttentionListActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onRequestSuccess(OtherAttentionListResult result) {
        List<OtherUserItemInfoBean> list = result.getBody();
        if (list == null || list.isEmpty()) {
            if (requestType == 1) {
                if (activity.adapter.isEmpty()) {
                    activity.listView.setState(2);
                    activity.listView.setErrorMsg("当前无数据，请稍后再试！");
                    activity.listView.showNoData();
                } else {
                    ToastHelper.showShort("获取数据失败，请稍后再试！");
                }
            } else {
                ToastHelper.showShort("没有更多数据！");
                activity.listView.setPullLoadEnable(false);
            }
        } else {
            if (requestType == 1) {
                activity.adapter.clear();
                activity.listView.setPullLoadEnable(true);
                activity.listView.setState(0);
            }
            if (list.size() < 12) {
                activity.listView.setPullLoadEnable(false);
            }
            activity.adapter.addAll(list);
            activity.adapter.notifyDataSetChanged();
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
        activity.showError(msg);
        if (requestType == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.setLoadFailed(true);
        }
    }

    private void stop() {
        if (requestType == 1) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
    }
}
