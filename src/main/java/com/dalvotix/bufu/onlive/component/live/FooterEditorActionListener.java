/*
 * Editor action callback for an OnLiveFooter; the boolean returned by
 * OnLiveFooter.handleEditorAction for the view, action id and key event goes back to the TextView
 * as whether the action was consumed.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.view.KeyEvent;
import android.widget.TextView;

final class FooterEditorActionListener implements TextView.OnEditorActionListener {

    private final OnLiveFooter footer;

    private FooterEditorActionListener(OnLiveFooter footer) {
        this.footer = footer;
    }

    public static TextView.OnEditorActionListener create (OnLiveFooter footer) {
        return new FooterEditorActionListener(footer);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return OnLiveFooter.handleEditorAction(footer, v, actionId, event);
    }
}
