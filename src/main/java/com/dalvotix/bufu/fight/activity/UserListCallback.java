package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.bean.PlayerListBean;
import com.dalvotix.bufu.bean.http.results.FightUserListResult;
import com.dalvotix.bufu.fight.adapter.FightListAdapter;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * The next page of one group's players is added under the group. A page shorter than pageSize
 * (10) hides the group's "more".
 */
final class UserListCallback extends OnRequestSimpleListener<FightUserListResult> {
    private final FightActivity activity;
    private final FightListAdapter.FightUserItem item;
    private final int position;

    UserListCallback(FightActivity activity, FightListAdapter.FightUserItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onRequestSuccess(FightUserListResult result) {
        List<PlayerListBean> players = result.getBody();
        if (players == null || players.isEmpty()) {
            item.hasMore = false;
            ToastHelper.showShort("没有更多选手了！");
        } else {
            item.players.addAll(players);
            item.hasMore = players.size() >= 10;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        // The page index was advanced when the request went out; it is given back so the same page
        // is asked again.
        item.pageIndex--;
        ToastHelper.showShort(msg);
    }
}
