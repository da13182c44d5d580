package com.dalvotix.bufu.circle.activity;

import android.content.DialogInterface;

/**
 * 关掉搜索中的对话框时取消还在进行的请求
 */
final class SearchDialogDismissListener implements DialogInterface.OnDismissListener {
    private final ImportVideoActvity activity;

    SearchDialogDismissListener(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.volleyClient.cancelAll(activity);
    }
}
