package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Answer to a proposal sent from MyspaceProposeActivity. The "submitting" dialog shows while the
 * request runs; an accepted proposal thanks the user and closes the screen, a refused one shows
 * the server's message and keeps the typed text.
 */
final class ProposalCallback extends OnRequestListener<NullResult> {
    private final MyspaceProposeActivity activity;

    ProposalCallback(MyspaceProposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPrepare() {
        activity.loadingDialog.getDialog().show();
    }

    @Override
    public void onRequestSuccess(NullResult result) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, "提交成功，感谢您的建议！");
        activity.finish();
    }

    @Override
    public void onRequestError(int code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onRequestFail(int code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, msg);
    }
}
