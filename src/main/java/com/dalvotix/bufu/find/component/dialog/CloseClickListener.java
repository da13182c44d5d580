/*
 * Click listener that dismisses the VideoRewardRankDialog it was created for. The dialog attaches
 * it to its cancel image, so tapping that icon closes the sheet.
 */
package com.dalvotix.bufu.find.component.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final VideoRewardRankDialog dialog;

    private CloseClickListener(VideoRewardRankDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(VideoRewardRankDialog dialog) {
        return new CloseClickListener(dialog);
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
