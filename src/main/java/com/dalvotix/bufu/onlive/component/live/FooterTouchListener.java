/*
 * Touch callback for an OnLiveFooter whose return value, taken from OnLiveFooter.handleTouch,
 * tells the view whether the touch was consumed.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.view.MotionEvent;
import android.view.View;

final class FooterTouchListener implements View.OnTouchListener {

    private final OnLiveFooter footer;

    private FooterTouchListener(OnLiveFooter footer) {
        this.footer = footer;
    }

    public static View.OnTouchListener create (OnLiveFooter footer) {
        return new FooterTouchListener(footer);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return OnLiveFooter.handleTouch(footer, v, event);
    }
}
