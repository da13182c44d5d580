package com.dalvotix.bufu.circle.callback;

/**
 * 帖子详细页的列表回调：回复某条评论、发送评论
 */
public interface PostsCallback {

    /**
     * @param commentId 被回复的评论（楼层）id
     * @param userName  被回复的人
     */
    void onReply(long commentId, String userName);

    void onSend(String content);
}
