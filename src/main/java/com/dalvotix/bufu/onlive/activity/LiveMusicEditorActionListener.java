/*
 * Routes TextView editor actions to LiveMusicActivity.handleEditorAction, passing the activity
 * captured at creation along with the view, action id and key event.
 */
package com.dalvotix.bufu.onlive.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class LiveMusicEditorActionListener implements TextView.OnEditorActionListener {
    private final LiveMusicActivity activity;

    private LiveMusicEditorActionListener(LiveMusicActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(LiveMusicActivity activity) {
        return new LiveMusicEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
        // Under Android's contract, returning true reports the action as consumed; that decision
        // rests entirely on the handler's result.
        return LiveMusicActivity.handleEditorAction(activity, textView, id, event);
    }
}
