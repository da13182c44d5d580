/*
 * Click handler for the PkUserListDialog close button: each click calls the dialog's dismiss.
 * Instances come only from create.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

/**
 * 关闭按钮点击回调
 */

final class ExitClickListener implements View.OnClickListener {

    private final PkUserListDialog dialog;

    private ExitClickListener(PkUserListDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PkUserListDialog dialog) {
        return new ExitClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
