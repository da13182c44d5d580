/*
 * The view is passed as Object, so a video view of any type can report through this listener.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 视频播放开始、停止，以及播放时的消息
 */
public interface VideoViewListener {
    void onVideoStart(Object view);

    void onVideoStop(Object view);

    void onVideoMessage(String message);
}
