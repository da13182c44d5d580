package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.onlive.listener.CompleteListener;

/**
 * Dismisses the message dialog when the view reports its close action.
 */
final class MessageCloseListener implements CompleteListener {
    private final LiveMessageDialog dialog;

    private MessageCloseListener(LiveMessageDialog dialog) {
        this.dialog = dialog;
    }

    public static CompleteListener create(LiveMessageDialog dialog) {
        return new MessageCloseListener(dialog);
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
