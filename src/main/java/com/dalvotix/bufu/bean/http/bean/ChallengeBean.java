/*
 * Holds one challenge entry parsed from JSON: its media, author, votes, coins, size, rank and
 * trend. It also has two client-only fields, isVoteed and selector, which the annotation keeps out
 * of fastjson in both directions. Server-supplied values live in private fields with getters and
 * setters, while the client-only fields are public and changed directly. Flags such as is_vote,
 * is_self, is_recom and is_new are stored as ints, not booleans, so callers compare them to
 * numbers.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ChallengeBean {

    /**
     * This public local flag is separate from the parsed int is_vote. Nothing here keeps the two
     * in step, so a caller that records a vote must update whichever one it reads.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isVoteed;
    /**
     * Public int used on the client only; it is never filled from JSON and starts at 0.
     */
    @JSONField(deserialize = false, serialize = false)
    public int selector;

    private int status;
    /**
     * Starts as an empty string, so getContent returns "" rather than null when nothing sets it. A
     * setContent(null) call still stores null.
     */
    private String content = ""; //主题
    private String images_url;
    private int coin_yesterday;
    private long media_id;
    private int is_recom;
    private String nick_name;
    private String title;
    private int is_vote;
    private int is_self;
    /**
     * A float, so fractional coin amounts are kept, unlike coin_yesterday, which is an int.
     */
    private float coin;
    private long id;
    private String media_url;
    private int vote_num;
    private String avatars_url;
    private String auth_image;
    /**
     * Both width and height stay 0 if never set, so any ratio computed from them must guard
     * against a zero height.
     */
    private int width;
    private int height;
    private int rise_type;  // 上升趋势。1为上升，2为下降，0为不升不降
    private int match_status;  // 匹配分组
    private int is_acting;
    private int rank;  // 排名
    private int is_new; // 是否是首次参加挑战 0 不是，1首次


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }


    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public int getIs_recom() {
        return is_recom;
    }

    public void setIs_recom(int is_recom) {
        this.is_recom = is_recom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public int getCoin_yesterday() {
        return coin_yesterday;
    }

    public void setCoin_yesterday(int coin_yesterday) {
        this.coin_yesterday = coin_yesterday;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }


    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRise_type() {
        return rise_type;
    }

    public void setRise_type(int rise_type) {
        this.rise_type = rise_type;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public int getIs_acting() {
        return is_acting;
    }

    public void setIs_acting(int is_acting) {
        this.is_acting = is_acting;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }


    /**
     * Prints every server field but leaves out isVoteed and selector, so local state does not show
     * up in this text.
     */
    @Override
    public String toString() {
        return "ChallengeBean{" +
                "status=" + status +
                ", is_vote=" + is_vote +
                ", media_id=" + media_id +
                ", title='" + title + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", is_recom=" + is_recom +
                ", content='" + content + '\'' +
                ", images_url='" + images_url + '\'' +
                ", coin_yesterday=" + coin_yesterday +
                ", is_self=" + is_self +
                ", coin=" + coin +
                ", id=" + id +
                ", media_url='" + media_url + '\'' +
                ", vote_num=" + vote_num +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", rise_type=" + rise_type +
                ", match_status=" + match_status +
                ", is_acting=" + is_acting +
                ", rank=" + rank +
                ", is_new=" + is_new +
                '}';
    }
}
