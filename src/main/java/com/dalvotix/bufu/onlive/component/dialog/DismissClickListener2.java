/*
 * Click listener built by create that forwards each click and its view to onDismissClick on the
 * given UserInfoDialog; it keeps no state besides that dialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    private final UserInfoDialog dialog;

    private DismissClickListener2(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UserInfoDialog dialog) {
        return new DismissClickListener2(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onDismissClick(v);
    }
}
