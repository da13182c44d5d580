/*
 * Mirrors AttentionResponseListener for an unfollow reply. On success it sets the follow state
 * back to 0, restores the follow label and clears the button's selection. An error only shows a
 * toast and leaves the state and button untouched.
 */
package com.dalvotix.bufu.pk.activity;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.WithStatusReslutBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 取消关注成功：按钮改回“+ 关注”
 */
final class CancelAttentionResponseListener extends OnRequestSimpleListener<WithStatusReslutBean> {
    private final PkDetailVideoPlayActivity activity;

    CancelAttentionResponseListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(WithStatusReslutBean result) {
        activity.attentionState = 0;
        // The label is built in code by putting "+ " in front of the attention string.
        activity.attentionBtn.setText("+ " + activity.getResources().getString(R.string.attention));
        activity.attentionBtn.setSelected(false);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
    }
}
