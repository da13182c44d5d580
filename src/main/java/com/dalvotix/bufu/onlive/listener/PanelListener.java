/*
 * Two no-argument clicks, which LiveClickListener inherits alongside its other room callbacks.
 */
package com.dalvotix.bufu.onlive.listener;

/**
 * 直播操作面板（摄像头切换、闪光灯）监听
 *
 */
public interface PanelListener {

    void onSwitchCameraClick();

    void onFlashClick();
}
