/*
 * Closes the row's swipe menu when the delete dialog is dismissed; it keeps the holder so that it
 * can reach that menu.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.DialogInterface;

final class DeleteDismissListener implements DialogInterface.OnDismissListener {

    private final SelfWorkAdapter.SelfWorkViewHolder holder;

    private DeleteDismissListener(SelfWorkAdapter.SelfWorkViewHolder holder) {
        this.holder = holder;
    }

    public static DialogInterface.OnDismissListener create(SelfWorkAdapter.SelfWorkViewHolder holder) {
        return new DeleteDismissListener(holder);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SelfWorkAdapter.onDeleteDismiss(holder);
    }
}
