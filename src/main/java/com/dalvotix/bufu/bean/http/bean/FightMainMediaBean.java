/*
 * Plain data object with one private field and one getter and setter pair for each property, named
 * in snake_case. Every id-named field is a long, and the rest are ints or Strings. No setter
 * checks or changes its argument, so values are stored exactly as given. Until they are set,
 * numeric fields read 0 and String fields read null. FightPromotionItemBean holds one instance of
 * this class as its media field.
 */
package com.dalvotix.bufu.bean.http.bean;

public class FightMainMediaBean {

    /**
     * The long ids are match_id, uid, id, user_id, activity_id, media_id, tag_id, sub_match_id and
     * group_id; an unset id reads as 0, which cannot be told apart from a real 0.
     */
    private long match_id;
    private int cnumber;
    /**
     * height and width are plain ints; no unit, range or aspect check is applied.
     */
    private int height;
    private int is_vote;
    /**
     * The time is kept as an unparsed String, and this class does no date parsing or validation.
     */
    private String create_time;
    private int media_duration;
    private long uid;
    /**
     * id and media_id are separate fields, so setting one never changes the other.
     */
    private long id;
    private int size;
    private long user_id;
    private int bnumber;
    private String title;
    /**
     * The color is kept as a String exactly as received and is not parsed into a color value.
     */
    private String back_color;
    private int vote_num;
    private String content;
    private int width;
    private int hot;
    private int rnumber;
    private int pnumber;
    private String hot_img;
    /**
     * URL strings such as media_url, hot_img and images_url are stored unchecked; a missing value
     * stays null.
     */
    private String media_url;
    private int status;
    private long activity_id;
    private long media_id;
    private long tag_id;
    private long sub_match_id;
    private int is_moke;
    private String group_name;
    private int isdeal;
    private String images_url;
    private long group_id;

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public int getCnumber() {
        return cnumber;
    }

    public void setCnumber(int cnumber) {
        this.cnumber = cnumber;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getMedia_duration() {
        return media_duration;
    }

    public void setMedia_duration(int media_duration) {
        this.media_duration = media_duration;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Returns this object's own id, which is separate from user_id and uid.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getBnumber() {
        return bnumber;
    }

    public void setBnumber(int bnumber) {
        this.bnumber = bnumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getRnumber() {
        return rnumber;
    }

    public void setRnumber(int rnumber) {
        this.rnumber = rnumber;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public String getHot_img() {
        return hot_img;
    }

    public void setHot_img(String hot_img) {
        this.hot_img = hot_img;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * Returns media_id, independent of id.
     */
    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public int getIs_moke() {
        return is_moke;
    }

    public void setIs_moke(int is_moke) {
        this.is_moke = is_moke;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getIsdeal() {
        return isdeal;
    }

    public void setIsdeal(int isdeal) {
        this.isdeal = isdeal;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    /**
     * Concatenates all 31 fields in declaration order; null Strings print as "null", so a fresh
     * instance shows title=null and id=0.
     */
    @Override
    public String toString() {
        return "FightMainMediaBean [match_id=" + match_id + ", cnumber=" + cnumber + ", height=" + height + ", is_vote="
                + is_vote + ", create_time=" + create_time + ", media_duration=" + media_duration + ", uid=" + uid
                + ", id=" + id + ", size=" + size + ", user_id=" + user_id + ", bnumber=" + bnumber + ", title=" + title
                + ", back_color=" + back_color + ", vote_num=" + vote_num + ", content=" + content + ", width=" + width
                + ", hot=" + hot + ", rnumber=" + rnumber + ", pnumber=" + pnumber + ", hot_img=" + hot_img
                + ", media_url=" + media_url + ", status=" + status + ", activity_id=" + activity_id + ", media_id="
                + media_id + ", tag_id=" + tag_id + ", sub_match_id=" + sub_match_id + ", is_moke=" + is_moke
                + ", group_name=" + group_name + ", isdeal=" + isdeal + ", images_url=" + images_url + ", group_id="
                + group_id + "]";
    }
}
