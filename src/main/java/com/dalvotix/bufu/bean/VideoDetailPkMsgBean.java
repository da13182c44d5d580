/*
 * Mutable holder that pairs a media id with a pk id, set through the constructor or the setters
 * and shown by toString.
 */
package com.dalvotix.bufu.bean;

public class VideoDetailPkMsgBean {
    private long mediaId;
    private long pkId;

    public VideoDetailPkMsgBean(long mediaId, long pkId) {
        this.mediaId = mediaId;
        this.pkId = pkId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    @Override
    public String toString() {
        return "VideoDetailPkMsgBean [mediaId=" + mediaId + ", pkId=" + pkId + "]";
    }
}
