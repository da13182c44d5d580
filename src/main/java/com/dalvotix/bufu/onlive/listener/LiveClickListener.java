package com.dalvotix.bufu.onlive.listener;

/**
 * Merges six callback interfaces into the one listener that LiveRoomListener accepts.
 */
public interface LiveClickListener extends ResultListener, LiveCloseListener, PanelVisibilityListener, GiftMessageListener, ResetListener, PanelListener {

    void onTabSelected(int index);

    void readInitData();
}
