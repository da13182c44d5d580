/*
 * Adapts a dialog button click into a call on PkLiveMainView, passing the dialog and the clicked
 * button index unchanged; the private constructor leaves of() as the only way to build one.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.DialogInterface;

final class PkClickListener implements DialogInterface.OnClickListener {
    private final PkLiveMainView target;

    private PkClickListener(PkLiveMainView target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener of(PkLiveMainView target) {
        return new PkClickListener(target);
    }

    @Override
    public void onClick(DialogInterface diaLog, int which) {
        target.onDialogClick(diaLog, which);
    }
}
