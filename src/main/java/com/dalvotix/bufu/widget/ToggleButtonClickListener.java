/*
 * Turns a click into a call to ToggleButton.onCheckedChanged, passing the clicked view through.
 * create returns it typed only as View.OnClickListener.
 */
package com.dalvotix.bufu.widget;

import android.view.View;

final class ToggleButtonClickListener implements View.OnClickListener {
    private final ToggleButton toggleButton;

    private ToggleButtonClickListener(ToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    /** Create a click listener for the toggle button. */
    public static View.OnClickListener create(ToggleButton toggleButton) {
        return new ToggleButtonClickListener(toggleButton);
    }

    @Override public void onClick(View animation) {
        toggleButton.onCheckedChanged(animation);
    }
}
