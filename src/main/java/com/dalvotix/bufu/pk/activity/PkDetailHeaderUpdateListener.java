/*
 * When the header in PkDetailActivity asks for an update, reloads the PK group by the activity's
 * current pkId.
 */
package com.dalvotix.bufu.pk.activity;

import com.dalvotix.bufu.component.PkDetailHeaderView;

/**
 * 头部（如点赞、投票后）要求更新时重新加载PK组信息
 */
final class PkDetailHeaderUpdateListener implements PkDetailHeaderView.OnUpdataListener {
    private final PkDetailActivity activity;

    PkDetailHeaderUpdateListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdata() {
        activity.reloadPkGroup(activity.pkId);
    }
}
