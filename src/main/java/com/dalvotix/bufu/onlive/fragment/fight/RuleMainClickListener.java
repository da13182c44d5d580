package com.dalvotix.bufu.onlive.fragment.fight;

/**
 * A tap on the rule's body closes the fight panel that holds the tab, as a tap on its close bar does.
 */
final class RuleMainClickListener extends RuleDownClickListener {

    RuleMainClickListener(RuleFragment fragment) {
        super(fragment);
    }
}
