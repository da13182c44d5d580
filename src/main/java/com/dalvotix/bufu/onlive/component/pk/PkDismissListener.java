/*
 * Forwards each dialog dismissal to PkLiveMainView.onDialogDismissed with the same dialog
 * instance; the private constructor leaves of() as the only way to build one.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.DialogInterface;

final class PkDismissListener implements DialogInterface.OnDismissListener {
    private final PkLiveMainView target;

    private PkDismissListener(PkLiveMainView target) {
        this.target = target;
    }

    public static DialogInterface.OnDismissListener of(PkLiveMainView target) {
        return new PkDismissListener(target);
    }

    @Override
    public void onDismiss(DialogInterface diaLog) {
        target.onDialogDismissed(diaLog);
    }
}
