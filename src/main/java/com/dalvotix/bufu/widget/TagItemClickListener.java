package com.dalvotix.bufu.widget;

import android.content.DialogInterface;

/**
 * An entry picked in the add menu's list dialog closes the dialog.
 */
final class TagItemClickListener implements DialogInterface.OnClickListener {
    private final ChatPostsView.AddMenuClickListener menu;

    TagItemClickListener(ChatPostsView.AddMenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
