/*
 * Holds one past live session: its identifiers, the presenter's profile fields, the stream
 * locations hls and file_src, its counters, its share data and the list of online users. Each
 * field has a getter and setter that store and return it as given, with no checks or conversion.
 * toString prints every field, including the nested share data and user list.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

/**
 * 直播信息
 */
public class PlaybackInfo {

    /**
     * A String identifier kept alongside the numeric id and user_id; nothing here links the three
     * values.
     */
    private String tuid;
    private long id;
    private long user_id;
    private String avatars_url;
    private String auth_image;
    private String nick_name;
    private String disagree_no;
    private int level;
    private int fu_sum;
    /**
     * hls and file_src are both held as plain Strings and are not parsed or checked here.
     */
    private String hls;
    private String file_src;
    /**
     * Stored apart from online_users, so nothing here keeps it equal to that list's size.
     */
    private int online_number;
    private LiveShareData share_data;
    /**
     * The setter stores the list it is given and the getter returns that same list. A caller who
     * changes the list afterwards therefore also changes what this object holds.
     */
    private List<JoinLiveUserInfoBean> online_users;

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDisagree_no() {
        return disagree_no;
    }

    public void setDisagree_no(String disagree_no) {
        this.disagree_no = disagree_no;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFu_sum() {
        return fu_sum;
    }

    public void setFu_sum(int fu_sum) {
        this.fu_sum = fu_sum;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public String getFile_src() {
        return file_src;
    }

    public void setFile_src(String file_src) {
        this.file_src = file_src;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public LiveShareData getShare_data() {
        return share_data;
    }

    public void setShare_data(LiveShareData share_data) {
        this.share_data = share_data;
    }

    public List<JoinLiveUserInfoBean> getOnline_users() {
        return online_users;
    }

    public void setOnline_users(List<JoinLiveUserInfoBean> online_users) {
        this.online_users = online_users;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on share_data and on the list, which formats each
        // element. A null field prints as null instead of throwing.
        return "PlaybackInfo{" +
                "tuid='" + tuid + '\'' +
                ", id=" + id +
                ", user_id=" + user_id +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", disagree_no='" + disagree_no + '\'' +
                ", level=" + level +
                ", fu_sum=" + fu_sum +
                ", hls='" + hls + '\'' +
                ", file_src='" + file_src + '\'' +
                ", online_number=" + online_number +
                ", share_data=" + share_data +
                ", online_users=" + online_users +
                '}';
    }
}
