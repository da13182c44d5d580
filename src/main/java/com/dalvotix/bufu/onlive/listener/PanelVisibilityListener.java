package com.dalvotix.bufu.onlive.listener;

/**
 * 面板显示、隐藏监听
 *
 */
public interface PanelVisibilityListener {

    /**
     * LiveClickListener inherits these next to PanelListener's onOpen and onClose.
     */
    void showPanel();

    void hidePanel();
}
