package com.dalvotix.bufu.onlive.listener;

/**
 * Gift clicks on the two sides of the PK gift bar.
 */
public interface GiftClickCallback {
    void onLeftClick();

    void onRightClick();
}
