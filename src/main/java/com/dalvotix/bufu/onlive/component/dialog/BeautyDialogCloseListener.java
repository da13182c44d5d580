/*
 * Click listener that closes the LiveBeautyDialog it was made for. The close goes through that
 * dialog's dismiss(), which also stores the beauty and whitening values.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

/**
 * Dialog 监听器
 */
final class BeautyDialogCloseListener implements View.OnClickListener {

    private final LiveBeautyDialog dialog;

    private BeautyDialogCloseListener(LiveBeautyDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveBeautyDialog dialog) {
        return new BeautyDialogCloseListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
