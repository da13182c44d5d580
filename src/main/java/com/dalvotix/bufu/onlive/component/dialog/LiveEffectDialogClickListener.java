/*
 * Click listener that passes each click, with the clicked view, to the static
 * LiveEffectDialog.handleClick together with the dialog it was created for.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

/**
 * 特效dialog监听
 */
final class LiveEffectDialogClickListener implements View.OnClickListener{
    private final LiveEffectDialog dialog;

    private LiveEffectDialogClickListener(LiveEffectDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveEffectDialog dialog) {
        return new LiveEffectDialogClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        LiveEffectDialog.handleClick(dialog, v);
    }
}
