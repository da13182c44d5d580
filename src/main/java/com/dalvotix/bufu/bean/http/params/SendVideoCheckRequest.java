/*
 * Carries a video id, a topic id and userId2 for the video-check endpoint named by
 * requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SendVideoCheckRequest extends BaseRequest {

    private long videoId;
    /**
     * Unlike the two primitive ids, topicId is a boxed Long, so it can stay null when no value is
     * set. getTopicId returns that null as is, and unboxing it into a long would throw
     * NullPointerException.
     */
    private Long topicId;
    private long userId2;

    public SendVideoCheckRequest() {
    }

    public SendVideoCheckRequest(long videoId, Long topicId, long userId2) {
        this.videoId = videoId;
        this.topicId = topicId;
        this.userId2 = userId2;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public long getUserId2() {
        return userId2;
    }

    public void setUserId2(long userId2) {
        this.userId2 = userId2;
    }

    @Override
    public String requestModelUrl() {
        return "/sendVideoCheck.action";
    }
}
