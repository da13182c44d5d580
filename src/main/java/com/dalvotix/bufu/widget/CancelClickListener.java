/*
 * Click handler for the action sheet's cancel button that passes the builder's dialog and
 * BUTTON_NEGATIVE to the builder's cancelListener; it does not dismiss the dialog itself.
 */
package com.dalvotix.bufu.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * 取消点击创建监听事件
 */
final class CancelClickListener implements View.OnClickListener{

    private final ActionSheet.ActionSheetBuilder builder;

    private CancelClickListener(ActionSheet.ActionSheetBuilder builder) {
        this.builder = builder;
    }

    public static View.OnClickListener create(ActionSheet.ActionSheetBuilder builder){
        return new CancelClickListener(builder);
    }
    @Override
    public void onClick(View v) {
        builder.cancelListener.onClick(builder.dialog , DialogInterface.BUTTON_NEGATIVE);
    }
}
