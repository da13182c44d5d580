package com.dalvotix.bufu.challenge.activity;

import com.dalvotix.bufu.bean.http.results.ChallengeBonusResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * Answer to one page of the prize pool. Type 1 (refresh) fills the pool header with the amount and
 * the first three players and replaces the list with the others; type 2 (load more) appends. A page shorter than
 * 12 turns load-more off.
 */
final class TitleTouchListener extends OnRequestSimpleListener<ChallengeBonusResult> {
    private final MoneyPoolActivity activity;
    private final int type;

    TitleTouchListener(MoneyPoolActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onRequestSuccess(ChallengeBonusResult result) {
        ChallengeBonusResult.ChallengeBonus body = result.getBody();
        List<ChallengeBonusResult.ChallengeBonusBean> list = body == null ? null : body.getPlayerList();
        if (type == 1) {
            activity.getListView().finishRefresh();
            activity.items.clear();
            if (body != null) {
                if (activity.getListView().getListView().getHeaderViewsCount() == 0) {
                    activity.getListView().getListView().addHeaderView(activity.coldView);
                }
                activity.coldView.setPoolMoney(body.getCount());
                if (list != null && !list.isEmpty()) {
                    // The header shows the first three players; the list starts at the fourth.
                    activity.coldView.setRanks(list.subList(0, Math.min(3, list.size())));
                }
            }
            activity.getListView().setState(0);
        } else {
            activity.getListView().finishLoadMore();
        }
        int size = list == null ? 0 : list.size();
        if (type == 1 && size > 0) {
            list = list.subList(Math.min(3, size), size);
        }
        if (size == 0) {
            if (type == 1) {
                activity.showError("当前无数据，请稍后再试！");
            } else {
                ToastHelper.showShort("没有更多数据！");
            }
            activity.getListView().setPullLoadEnable(false);
        } else {
            activity.items.addAll(list);
            activity.getListView().setPullLoadEnable(size >= 12);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        if (type == 1) {
            activity.getListView().finishRefresh();
        } else {
            activity.pageIndex--;
            activity.getListView().setLoadMoreFailed(true);
        }
        activity.showError(msg);
    }
}
