/*
 * Adapts a LiveMessageDialog to TapCallback so that a tap reported by the message view dismisses
 * that dialog; instances come only from create.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.onlive.listener.TapCallback;

final class MessageCloseListener implements TapCallback {
    private final LiveMessageDialog dialog;

    private MessageCloseListener(LiveMessageDialog dialog) {
        this.dialog = dialog;
    }

    public static TapCallback create(LiveMessageDialog dialog) {
        return new MessageCloseListener(dialog);
    }

    @Override
    public void onTap() {
        dialog.dismiss();
    }
}
