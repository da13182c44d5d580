/*
 * Posts comment-count changes on the shared simple EventBus.
 */
package com.dalvotix.bufu.tools;

import org.simple.eventbus.EventBus;

/**
 * 事件发布：评论数变化（其余事件见 {@link EventBusPoster}）
 */
public class EventBusHelper {

    //评论数变化
    public static void postCommentChanged(int count) {
        // Subscribers receive the int count under the tag "videoCommentNum".
        EventBus.getDefault().post(count, "videoCommentNum");
    }
}
