/*
 * Describes a chat participant by name, numeric uid, head image URL and aut_url. All fields are
 * mutable and default to null or 0 until set.
 */
package com.dalvotix.bufu.onlive.bean;

public class ChatUserBean {

    private String userName;
    /**
     * A long, so ids beyond the int range are kept.
     */
    private long uid;
    private String head_url;
    private String aut_url;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getAut_url() {
        return aut_url;
    }

    public void setAut_url(String aut_url) {
        this.aut_url = aut_url;
    }
}
