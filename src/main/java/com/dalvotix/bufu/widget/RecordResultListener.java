package com.dalvotix.bufu.widget;

import com.dalvotix.bufu.message.record.RecordCallback;

/**
 * Passes the voice button's events on to the chat room's record listener and keeps the
 * recording flag of the input bar.
 */
final class RecordResultListener implements RecordCallback {
    private final ChatRoomEditView view;

    RecordResultListener(ChatRoomEditView view) {
        this.view = view;
    }

    @Override
    public void onButtonDown() {
        view.recording = true;
        if (view.recordListener != null) {
            view.recordListener.onButtonDown();
        }
    }

    @Override
    public void onButtonUp() {
        view.recording = false;
        if (view.recordListener != null) {
            view.recordListener.onButtonUp();
        }
    }

    @Override
    public void onRecordComplete(String path, float seconds) {
        if (view.recordListener != null) {
            view.recordListener.onRecordComplete(path, seconds);
        }
    }
}
