package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * The emoji button of the post bar opens the emoji panel, or closes it when it is open.
 */
final class FaceClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    FaceClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getFaceState()) {
            view.hideFace();
        } else {
            view.hideAllPanels();
            view.showFace();
        }
    }
}
