/*
 * Click handler for buttons added to the action sheet. It holds the builder instead of the dialog
 * because buttons are built before create; on click it reads builder.dialog and calls the caller's
 * listener with BUTTON_POSITIVE.
 */
package com.dalvotix.bufu.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * 按钮点击监听创建工厂
 */
final class EjectButtonClickListener implements View.OnClickListener {

    private final ActionSheet.ActionSheetBuilder builder;

    private final DialogInterface.OnClickListener listener;

    private EjectButtonClickListener(ActionSheet.ActionSheetBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }
    public static View.OnClickListener create(ActionSheet.ActionSheetBuilder builder ,DialogInterface.OnClickListener listener){
        return new EjectButtonClickListener(builder , listener);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(builder.dialog , DialogInterface.BUTTON_POSITIVE);
    }
}
