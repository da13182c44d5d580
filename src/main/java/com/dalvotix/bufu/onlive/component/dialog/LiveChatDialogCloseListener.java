/*
 * Tap callback that dismisses the LiveChatDialog it was created for. LiveChatDialog passes it to
 * its message view as the close handler.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.onlive.listener.TapCallback;

final class LiveChatDialogCloseListener implements TapCallback {

    private final LiveChatDialog dialog;

    private LiveChatDialogCloseListener(LiveChatDialog dialog) {
        this.dialog = dialog;
    }

    public static TapCallback create(LiveChatDialog dialog) {
        return new LiveChatDialogCloseListener(dialog);
    }

    @Override
    public void onTap() {
        dialog.dismiss();
    }
}
