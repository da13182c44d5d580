package com.dalvotix.bufu.onlive.fragment.fight;

import android.view.View;
import android.view.ViewParent;

import com.dalvotix.bufu.onlive.component.fight.LiveFightView;

/**
 * A tap on the rule's close bar closes the fight panel that holds the tab.
 */
class RuleDownClickListener implements View.OnClickListener {
    private final RuleFragment fragment;

    RuleDownClickListener(RuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = fragment.getView() == null ? null : fragment.getView().getParent();
        while (parent != null && !(parent instanceof LiveFightView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((LiveFightView) parent).hide();
        }
    }
}
