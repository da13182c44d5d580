/*
 * Dialog button listener that passes the dialog and the index of each clicked button to
 * onDialogClick of the GiftPageView it was created for.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.DialogInterface;

final class GiftPageDialogListener implements DialogInterface.OnClickListener {
    private final GiftPageView pageView;

    private GiftPageDialogListener(GiftPageView pageView) {
        this.pageView = pageView;
    }

    public static DialogInterface.OnClickListener create(GiftPageView pageView) {
        return new GiftPageDialogListener(pageView);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pageView.onDialogClick(dialog, which);
    }
}
