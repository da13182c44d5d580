/*
 * Binds a BannerDialog from AdDialog to a view click and hands both to the static
 * MainActivity.lambda$showAdDialog$2. The field named listener holds that dialog, not a listener.
 */
package com.dalvotix.bufu.activity;

import android.view.View;

final class MainDialogViewClickListener implements View.OnClickListener {
    private final com.dalvotix.bufu.widget.AdDialog.BannerDialog listener;

    private MainDialogViewClickListener(com.dalvotix.bufu.widget.AdDialog.BannerDialog bannerDialog) {
        this.listener = bannerDialog;
    }

    public static View.OnClickListener create(com.dalvotix.bufu.widget.AdDialog.BannerDialog bannerDialog) {
        return new MainDialogViewClickListener(bannerDialog);
    }

    @Override
    public void onClick(View v) {
        MainActivity.lambda$showAdDialog$2(listener, v);
    }
}
