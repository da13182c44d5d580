package com.dalvotix.bufu.onlive.listener;

/**
 * 面板打开、关闭监听
 *
 */
public interface PanelListener {

    /**
     * LiveClickListener inherits these together with PanelVisibilityListener's showPanel and
     * hidePanel.
     */
    void onOpen();

    void onClose();
}
