/*
 * Holds one ranking row for a user: avatar URL, nickname, id, level and several int counters. All
 * values are set and read through plain accessors, without checks or derived values.
 */
package com.dalvotix.bufu.bean.http.bean;

public class LiveRankNewBean {

    private String avatars_url;
    private int fu_sum;
    private String nick_name;
    /**
     * id is a long, while every counter field in this class is an int.
     */
    private long id;
    private int level;
    private int auth_image;
    private int send_fu_sum;
    private int score;
    /**
     * rank is stored as given, not computed from score or list position. Changing score through
     * setScore leaves rank as it was, and re-sorting a list does not renumber it.
     */
    private int rank;

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public int getFu_sum() {
        return fu_sum;
    }

    public void setFu_sum(int fu_sum) {
        this.fu_sum = fu_sum;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(int auth_image) {
        this.auth_image = auth_image;
    }

    public int getSend_fu_sum() {
        return send_fu_sum;
    }

    public void setSend_fu_sum(int send_fu_sum) {
        this.send_fu_sum = send_fu_sum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
