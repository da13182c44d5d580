package com.dalvotix.bufu.onlive.listener;

/**
 * 面板显示、隐藏监听
 *
 */
public interface PanelVisibilityListener {

    /**
     * LiveClickListener inherits these next to PanelListener's camera and flash clicks.
     */
    void showPanel();

    void hidePanel();
}
