/*
 * Fits the shared user-list response handling to the fans list. The activity's adapter and list
 * view go to the base class, the rows come from the result body, and errors go to the activity's
 * error view.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.results.FansListResult;

import java.util.List;

/**
 * 粉丝列表请求的回应（见 UserListResponseListener）
 */
final class FansResponseListener extends UserListResponseListener<FansListResult> {
    private final FansListActivity activity;

    FansResponseListener(FansListActivity activity, int requestType) {
        super(activity.adapter, activity.listView, requestType);
        this.activity = activity;
    }

    @Override
    List<OtherUserItemInfoBean> rows(FansListResult result) {
        return result.getBody();
    }

    @Override
    void showError(String msg) {
        activity.showError(msg);
    }
}
