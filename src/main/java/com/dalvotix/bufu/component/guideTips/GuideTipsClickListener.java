/*
 * Click listener that showTips sets on the whole GuideLayout, so a tap anywhere on the overlay
 * advances the guide by one step; taps after dismissal do nothing.
 */
package com.dalvotix.bufu.component.guideTips;

import android.view.View;

/**
 * Invokes GuideTips.showStep() on the wrapped instance.
 */
final class GuideTipsClickListener implements View.OnClickListener {

    private final GuideTips owner;

    private GuideTipsClickListener(GuideTips owner) {
        this.owner = owner;
    }

    public static View.OnClickListener wrap(GuideTips owner) {
        return new GuideTipsClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.showStep();
    }
}
