/*
 * Default click handler for the action sheet's cancel button when no cancel listener is set: it
 * dismisses the dialog the builder created.
 */
package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * 取消对话框点击事件
 */
final class DismissClickListener implements View.OnClickListener {

    private final ActionSheet.ActionSheetBuilder builder;

    private DismissClickListener(ActionSheet.ActionSheetBuilder builder) {
        this.builder = builder;
    }

    public static View.OnClickListener create(ActionSheet.ActionSheetBuilder builder) {
        return new DismissClickListener(builder);
    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }
}
