/*
 * Combines six inherited callback interfaces with like, prize and host-attended clicks, so one
 * implementer handles them all.
 */
package com.dalvotix.bufu.onlive.listener;

public interface LiveClickListener extends ResultListener, LiveCloseListener, PanelVisibilityListener, GiftMessageCallback, ResetListener, PanelListener {

    void onLikeClick();

    void onPrizeClick();

    void onHostAttended(int index);
}
