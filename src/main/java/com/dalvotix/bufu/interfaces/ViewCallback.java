package com.dalvotix.bufu.interfaces;

/**
 * 视频 View 的回调，值为那个 View：onUpdate 开始播放，onSuccess 播放完成
 */
@SuppressWarnings("rawtypes")
public interface ViewCallback extends ValueCallback {
}
