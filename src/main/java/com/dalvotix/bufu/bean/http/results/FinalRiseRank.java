/*
 * Plain holder for one ranking row: a rank number, an avatar link, a nickname and a long uid; it
 * does not extend BaseResult.
 */
package com.dalvotix.bufu.bean.http.results;

public class FinalRiseRank {

    /**
     * rank and uid read 0 when unset, so an unset rank and a rank of 0 look the same.
     */
    private int rank;
    private String avatars_url;
    private String nick_name;
    private long uid;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
