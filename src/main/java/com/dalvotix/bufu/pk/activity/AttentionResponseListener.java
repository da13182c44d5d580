/*
 * Handles the reply to a follow request from PkDetailVideoPlayActivity. On success it sets the
 * activity's follow state to 1 and turns the button into the cancel action. On failure it only
 * shows the server message, so the state and button stay as they were.
 */
package com.dalvotix.bufu.pk.activity;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.WithStatusReslutBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 关注成功：按钮改为“取消关注”
 */
final class AttentionResponseListener extends OnRequestSimpleListener<WithStatusReslutBean> {
    private final PkDetailVideoPlayActivity activity;

    AttentionResponseListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(WithStatusReslutBean result) {
        // 1 is the followed state; CancelAttentionResponseListener puts it back to 0, and the
        // selected button matches it.
        activity.attentionState = 1;
        activity.attentionBtn.setText(activity.getResources().getString(R.string.attention_cancel));
        activity.attentionBtn.setSelected(true);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
    }
}
