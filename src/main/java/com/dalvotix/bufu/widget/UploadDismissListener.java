package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * The "+" button opens the add menu (pictures, shooting), or closes it when it is open.
 */
final class UploadDismissListener implements View.OnClickListener {
    private final ChatPostsView view;

    UploadDismissListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getTagState()) {
            view.hideTagPanel();
        } else {
            view.hideAllPanels();
            view.showTagPanel();
        }
    }
}
