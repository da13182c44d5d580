package com.dalvotix.bufu.tools;

/**
 * 分享链接
 */
public class Constant {

    /**
     * 圈子帖子的分享页，后面接帖子 id，如 ".../topic.html?topic_id=42&from=singlemessage"。
     */
    public static final String URL_CIRCLE = "http://share.example/topic.html?topic_id=";
}
