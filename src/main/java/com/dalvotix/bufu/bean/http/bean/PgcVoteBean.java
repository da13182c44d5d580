/*
 * Holds one PGC entry in a vote list. It gives who the user is, how they are shown, how many users
 * back them and whether the current user already does, as plain fields with getters and setters.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * function:pgc投票bean
 */
public class PgcVoteBean {
    /**
     * The id is a long, so ids beyond int range still fit.
     */
    private long uid;//用户id

    private String nick_name;//pgc昵称

    private String avatars_url;//pgc头像

    private String signature;//pgc 签名

    private int vote_num;//支持人数

    private int is_support;//是否已经支持了,1->已经支持

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }

    /**
     * Returns the raw int. Only the value 1 has a meaning, already supported, in the field's
     * comment.
     */
    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }
}
