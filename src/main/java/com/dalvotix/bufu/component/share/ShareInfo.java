package com.dalvotix.bufu.component.share;

/**
 * 分享对话框的分享内容：即ShareItem（type 0为作品，1到3为网页；3时对话框不可返回关闭），
 * 另有对话框按作品的说法读取的取值。
 */
public class ShareInfo extends ShareItem {

    public ShareInfo(int type, long id, long userId, String title, String content, String mediaUrl, String thumbUrl,
                     long duration, int width, int height, long size) {
        super(type, id, userId, title, content, mediaUrl, thumbUrl, duration, width, height, size);
    }

    public ShareInfo(int type, String url, String title, String content, String photoUrl) {
        super(type, url, title, content, photoUrl);
    }

    public int getShareType() {
        return getType();
    }

    public long getVideoId() {
        return getId();
    }

    public String getVideoUrl() {
        return getMediaUrl();
    }

    public int getVideoWidth() {
        return getWidth();
    }

    public int getVideoHeight() {
        return getHeight();
    }

    public long getFileSize() {
        return getSize();
    }
}
