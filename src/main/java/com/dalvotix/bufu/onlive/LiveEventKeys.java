/*
 * String tags for live-room events on the event bus; LiveEventPoster posts with these, and a
 * subscriber must register for the same string to receive each event.
 */
package com.dalvotix.bufu.onlive;

public class LiveEventKeys {
    public static final String MESSAGE_FIND = "message_find";
    public static final String ATTENTION_HOST = "attention_host";
    public static final String LIVE_SHARE = "liveShare";
    public static final String CLOSE_WINDOW = "closeWindow";
    public static final String PLAY_EXPLODE_GIFT = "playExplodeGift";
    public static final String TAKE_COVER = "takeCover";
    public static final String HOST_GAG_USER = "host_gag_user";
    public static final String ALL_TASK_END = "allTaskEnd";
}
