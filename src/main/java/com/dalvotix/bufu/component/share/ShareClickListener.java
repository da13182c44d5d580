/*
 * Binds one ShareMenuItem to its ShareDialog: a click forwards both the item and the clicked view
 * to the dialog's onClick, so a single dialog method can tell the menu entries apart.
 */
package com.dalvotix.bufu.component.share;

import android.view.View;

import com.dalvotix.bufu.widget.ShareMenuItem;

/**
 * 分享按钮点击响应
 *
 */
final class ShareClickListener implements View.OnClickListener {

    private final ShareDialog dialog;
    private final ShareMenuItem holder;

    private ShareClickListener(ShareDialog dialog, ShareMenuItem holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    public static View.OnClickListener create(ShareDialog dialog, ShareMenuItem holder) {
        return new ShareClickListener(dialog, holder);
    }

    @Override
    public void onClick(View v) {
        // The stored holder, not the view, identifies which entry was tapped.
        dialog.onClick(holder, v);
    }
}
