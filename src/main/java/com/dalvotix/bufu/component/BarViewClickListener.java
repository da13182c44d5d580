/*
 * Turns a BarView into a View.OnClickListener: create wraps the bar, and every click is passed
 * with the clicked view to the static BarView.handleClick.
 */
package com.dalvotix.bufu.component;

import android.view.View;

final class BarViewClickListener implements View.OnClickListener {

    private final BarView bar;

    private BarViewClickListener(BarView bar) {
        this.bar = bar;
    }

    public static View.OnClickListener create(BarView bar) {
        return new BarViewClickListener(bar);
    }

    @Override
    public void onClick(View v) {
        BarView.handleClick(bar, v);
    }

}
