package com.dalvotix.bufu.event.fragment;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.ActivityRankListBean;
import com.dalvotix.bufu.bean.http.results.ActivityRankResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Answer to one rank page. Request id 1 (first page) replaces the list, 2 (next page) appends; the
 * header shows how many users reached the top 100, and a full page of 12 lets the scroll listener
 * ask for the next one.
 */
final class RankResultListener extends OnRequestSimpleListener<ActivityRankResult> {
    private final EventRankFragment fragment;
    private final int requestId;

    RankResultListener(EventRankFragment fragment, int requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public void onRequestSuccess(ActivityRankResult result) {
        fragment.refresher.stopRefresh();
        fragment.isLoaded = true;
        ActivityRankResult.ActivityRank body = result.getBody();
        if (body == null) {
            return;
        }
        fragment.praiseNum.setText(String.valueOf(body.getRank_100_num()));
        List<ActivityRankListBean> list = body.getRank_list();
        if (requestId == 1) {
            fragment.adapter.clear();
        }
        if (list != null) {
            fragment.adapter.addAll(list);
        }
        fragment.loadingMore = list != null && list.size() >= 12;
        fragment.noDataLayout.setVisibility(fragment.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        fragment.refresher.stopRefresh();
        ToastHelper.showShort(msg);
        if (requestId == 2 && fragment.page > 1) {
            // The failed page is asked again on the next scroll.
            fragment.page--;
            fragment.loadingMore = true;
        }
    }
}
