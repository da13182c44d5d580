/*
 * Passes touch events to DetailShopDialog.onTouchArea together with the dialog captured at
 * creation; its boolean becomes the listener's result, telling Android whether the touch was
 * consumed.
 */
package com.dalvotix.bufu.shop.activity;

import android.view.MotionEvent;
import android.view.View;

final class DetailShopTouchListener implements View.OnTouchListener {

    private final DetailShopDialog dialog;

    private DetailShopTouchListener(DetailShopDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnTouchListener create(DetailShopDialog dialog) {
        return new DetailShopTouchListener(dialog);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return DetailShopDialog.onTouchArea(dialog, view, event);
    }
}
