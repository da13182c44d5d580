package com.dalvotix.bufu.component.share;

/**
 * 分享内容，见ShareInfo（type 0为作品，其它为网页）。
 */
public class ShareParams extends ShareInfo {

    public ShareParams(int type, long id, long userId, String title, String content, String mediaUrl, String thumbUrl,
                       long duration, int width, int height, long size) {
        super(type, id, userId, title, content, mediaUrl, thumbUrl, duration, width, height, size);
    }
}
