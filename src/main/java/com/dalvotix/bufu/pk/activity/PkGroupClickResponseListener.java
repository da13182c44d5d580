/*
 * Receives the reply to the visit record sent for a PK group. Success and failure are both only
 * logged under the PkDetailActivity tag, with the pkId or the error message, and nothing on screen
 * changes.
 */
package com.dalvotix.bufu.pk.activity;

import com.dalvotix.bufu.bean.http.DisagreeResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.LogUtil;

/**
 * 访问纪录的返回：只记日志，页面不受影响
 */
final class PkGroupClickResponseListener extends OnRequestSimpleListener<DisagreeResult> {
    private final PkDetailActivity activity;

    PkGroupClickResponseListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(DisagreeResult result) {
        LogUtil.info("PkDetailActivity", "访问纪录成功 pkId=" + activity.pkId);
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.info("PkDetailActivity", "访问纪录失败 " + msg);
    }
}
