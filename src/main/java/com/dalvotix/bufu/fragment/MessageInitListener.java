package com.dalvotix.bufu.fragment;

/**
 * Set-up step of the message tab: building it attaches the item click listener of the list.
 */
final class MessageInitListener {
    private final MainMsgFragment fragment;

    MessageInitListener(MainMsgFragment fragment) {
        this.fragment = fragment;
        fragment.initItemClick();
    }
}
