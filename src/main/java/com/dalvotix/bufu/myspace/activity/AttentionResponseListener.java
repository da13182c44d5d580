/*
 * Adapts the shared UserListResponseListener to the attention list: rows takes the user list from
 * the result body, and showError forwards to the activity.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.results.OtherAttentionListResult;

import java.util.List;

/**
 * 关注列表请求的回应（见 UserListResponseListener）
 */
final class AttentionResponseListener extends UserListResponseListener<OtherAttentionListResult> {
    private final AttentionListActivity activity;

    AttentionResponseListener(AttentionListActivity activity, int requestType) {
        // The base listener receives the activity's adapter and list view, so both must exist
        // before this listener is created.
        super(activity.adapter, activity.listView, requestType);
        this.activity = activity;
    }

    @Override
    List<OtherUserItemInfoBean> rows(OtherAttentionListResult result) {
        return result.getBody();
    }

    @Override
    void showError(String msg) {
        activity.showError(msg);
    }
}
