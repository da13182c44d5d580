package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * The emoji button opens the emoji panel, or closes it when it is open.
 */
final class ContentSaveListener implements View.OnClickListener {
    private final ChatPostsView view;

    ContentSaveListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getFaceState()) {
            view.hideFacePanel();
        } else {
            view.hideAllPanels();
            view.showFacePanel();
        }
    }
}
