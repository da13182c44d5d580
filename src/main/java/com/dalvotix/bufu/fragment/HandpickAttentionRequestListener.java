package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.bean.AttentionMediaInfoBean;
import com.dalvotix.bufu.bean.http.results.AttentionMediaListResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Answer to one page of the followed users' videos. Order 1 (newer than the first video) goes on
 * top of the list, order 2 (older than the last one) below it; the empty view follows the list.
 */
final class HandpickAttentionRequestListener extends OnRequestSimpleListener<AttentionMediaListResult> {
    private final HandpickAttentionFragment fragment;
    private final int order;

    HandpickAttentionRequestListener(HandpickAttentionFragment fragment, int order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onRequestSuccess(AttentionMediaListResult result) {
        List<AttentionMediaInfoBean> body = result.getBody();
        if (body != null && !body.isEmpty()) {
            if (order == 1) {
                fragment.mediaList.addAll(0, body);
            } else {
                fragment.mediaList.addAll(body);
            }
            fragment.adapter.refresh();
        }
        if (fragment.mediaList.isEmpty()) {
            fragment.showEmpty();
        } else {
            fragment.hideEmpty();
        }
        fragment.finishLoading(order);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        if (fragment.mediaList.isEmpty()) {
            fragment.showEmpty();
        }
        fragment.finishLoading(order);
    }
}
