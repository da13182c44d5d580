/*
 * One share choice: an int image value, a display name and a position, each stored and returned
 * unchanged.
 */
package com.dalvotix.bufu.onlive.bean;

public class ShareBean {

    private int shareImg;
    private String shareName;
    /**
     * Stored as given; nothing here checks its range.
     */
    private int position;

    public int getShareImg() {
        return shareImg;
    }

    public void setShareImg(int shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
