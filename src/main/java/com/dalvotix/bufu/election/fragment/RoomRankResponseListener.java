package com.dalvotix.bufu.election.fragment;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.RoomRankListBean;
import com.dalvotix.bufu.bean.http.results.RoomRankResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * One rank page of the room. Method 1 (first page) replaces the list, 2 (next page) appends; the
 * header shows how many users reached the top 100, and a full page of 12 lets the scroll listener
 * ask for the next one.
 */
final class RoomRankResponseListener extends OnRequestSimpleListener<RoomRankResult> {
    private final RoomRankFragment fragment;
    private final int method;

    RoomRankResponseListener(RoomRankFragment fragment, int method) {
        this.fragment = fragment;
        this.method = method;
    }

    @Override
    public void onRequestSuccess(RoomRankResult result) {
        fragment.refreshController.stopRefresh();
        fragment.loading = false;
        RoomRankResult.RoomRank body = result.getBody();
        if (body == null) {
            return;
        }
        fragment.praiseNum.setText(String.valueOf(body.getRank_100_num()));
        List<RoomRankListBean> list = body.getRank_list();
        if (method == 1) {
            fragment.adapter.clear();
        }
        if (list != null) {
            fragment.adapter.addAll(list);
        }
        fragment.hasMore = list != null && list.size() >= 12;
        fragment.emptyLayout.setVisibility(fragment.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.refreshController.stopRefresh();
        fragment.loading = false;
        ToastHelper.showShort(msg);
        if (method == 2 && fragment.page > 1) {
            // The failed page is asked again on the next scroll.
            fragment.page--;
        }
    }
}
