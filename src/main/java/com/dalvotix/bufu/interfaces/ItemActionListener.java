package com.dalvotix.bufu.interfaces;

/**
 * 列表项视频开始、停止播放
 */
public interface ItemActionListener<T> {
    void onItemStart(T holder);

    void onItemStop(T holder);
}
