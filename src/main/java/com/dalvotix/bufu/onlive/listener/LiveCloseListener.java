package com.dalvotix.bufu.onlive.listener;

/**
 * Its distinct name keeps it apart from PanelListener.onClose when LiveClickListener inherits
 * both.
 */
public interface LiveCloseListener {

    void onClose2();
}
