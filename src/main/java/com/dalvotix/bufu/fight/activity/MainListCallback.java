/*
 * Handles the main-list request of the fight list screen. Each success increments
 * mainRequestCount, ends the pull-to-refresh, stores the sub-match and rebuilds mainList with one
 * FightUserItem per group holding that group's first players. The adapter is pointed at mainList
 * only while the players tab (tab 0) is on show, and showEmptyError runs on every path with the
 * request's position.
 */
package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.bean.FightPromotionBean;
import com.dalvotix.bufu.bean.http.results.FightMainResult;
import com.dalvotix.bufu.fight.adapter.FightListAdapter;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * The fight's groups with their first players fill the players tab; the sub-match's name becomes
 * the head bar's title.
 */
final class MainListCallback extends OnRequestSimpleListener<FightMainResult> {
    private final FightActivity activity;
    private final int position;

    MainListCallback(FightActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRequestSuccess(FightMainResult result) {
        // Counted before validation, so a rejected result also counts as a finished request.
        activity.mainRequestCount++;
        activity.listView.stopRefresh();
        if (!activity.isValidResult(result)) {
            activity.showEmptyError(position, activity.mainList, "当前无数据，请稍后再试！");
            return;
        }
        FightMainResult.FightMain body = result.getBody();
        // subMatch is replaced even with null; defaultTitle keeps its earlier value unless the new
        // sub-match has a name.
        activity.subMatch = body.getSub_match();
        if (activity.subMatch != null && activity.subMatch.getName() != null) {
            activity.defaultTitle = activity.subMatch.getName();
        }
        // Cleared only after the result passed validation, so an invalid result or a request error
        // keeps the earlier groups.
        activity.mainList.clear();
        if (body.getGrouplist() != null) {
            for (FightPromotionBean group : body.getGrouplist()) {
                FightListAdapter.FightUserItem item = new FightListAdapter.FightUserItem();
                item.id = group.getId();
                item.name = group.getGroup_name();
                if (group.getPlayerlist() != null) {
                    item.players.addAll(group.getPlayerlist());
                }
                activity.mainList.add(item);
            }
        }
        // On the topics tab the list is still rebuilt, but the adapter is left untouched.
        if (activity.currentTab == 0) {
            activity.adapter.setData(activity.mainList);
            activity.adapter.notifyDataSetChanged();
        }
        activity.showEmptyError(position, activity.mainList, "当前无数据，请稍后再试！");
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.stopRefresh();
        ToastHelper.showShort(msg);
        activity.showEmptyError(position, activity.mainList, msg);
    }
}
