/*
 * Forwards touch events to DetailShopDialog.onOtherTouch with the dialog captured at creation and
 * returns its result, which under Android's OnTouchListener contract decides whether the event is
 * consumed.
 */
package com.dalvotix.bufu.shop.activity;

import android.view.MotionEvent;
import android.view.View;

final class DetailShopOtherTouchListener implements View.OnTouchListener {

    private final DetailShopDialog dialog;

    private DetailShopOtherTouchListener(DetailShopDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnTouchListener create(DetailShopDialog dialog) {
        return new DetailShopOtherTouchListener(dialog);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return DetailShopDialog.onOtherTouch(dialog, view, event);
    }
}
