/*
 * Shared stateless click listener that only dismisses the dialog. One static instance serves every
 * caller, such as the negative button of the contacts dialog.
 */
package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * 功能：点击后关闭对话框
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    private final static DismissClickListener instance = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
