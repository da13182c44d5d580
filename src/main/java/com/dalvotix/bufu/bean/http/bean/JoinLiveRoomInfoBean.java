/*
 * Holds one room record as private fields, each with a plain getter and setter that store and
 * return values unchanged. The identifiers id, user_id and match_id are long, while counts and
 * flags such as online_number, is_attention and is_forbidden are int. Times and image links stay
 * as strings, so any parsing happens where they are read. toString builds a one-line debug text
 * from the fields.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * 组队直播间信息
 */

public class JoinLiveRoomInfoBean {
    /**
     * game is an int and is the one field that toString leaves out of its output.
     */
    private int         game;
    private long  id;
    private long   user_id;
    private long   match_id;
    /**
     * Kept as a String, unlike the numeric ids above, so compare it with equals rather than ==.
     */
    private String      disagree_no;
    private String nick_name;
    private String      title;
    private String      avatars_url;
    private String      city;
    /**
     * An int flag rather than a boolean. This class gives no meaning to its values; callers decide
     * which number they treat as set.
     */
    private int         is_attention;
    private String      name;
    private int         level;
    private String      auth_image;
    /**
     * Raw text; no date or time format is enforced or parsed here.
     */
    private String      start_time;
    private int         online_number;
    private int         is_forbidden;            //是否被禁言
    /**
     * fu_sum and live_duration are plain ints that stay 0 until set.
     */
    private int fu_sum;
    /**
     * The unit of live_duration is not fixed by this class; the value is stored exactly as set.
     */
    private int live_duration;


    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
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

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public String getDisagree_no() {
        return disagree_no;
    }

    public void setDisagree_no(String disagree_no) {
        this.disagree_no = disagree_no;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getCity() {
        return city;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public int getIs_forbidden() {
        return is_forbidden;
    }

    public void setIs_forbidden(int is_forbidden) {
        this.is_forbidden = is_forbidden;
    }

    public int getFu_sum() {
        return fu_sum;
    }

    public void setFu_sum(int fu_sum) {
        this.fu_sum = fu_sum;
    }

    public int getLive_duration() {
        return live_duration;
    }

    public void setLive_duration(int live_duration) {
        this.live_duration = live_duration;
    }

    @Override
    public String toString() {
        // Starts at id, so game is not shown. String fields are wrapped in single quotes, so a
        // null nick_name prints as nick_name='null'. The text is built from the fields each time
        // it is called, not cached.
        return "JoinLiveRoomInfoBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", match_id=" + match_id +
                ", disagree_no='" + disagree_no + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", title='" + title + '\'' +
                ", avatars_url='" + avatars_url + '\'' +
                ", city='" + city + '\'' +
                ", is_attention=" + is_attention +
                ", name='" + name + '\'' +
                ", level=" + level +
                ", auth_image='" + auth_image + '\'' +
                ", start_time='" + start_time + '\'' +
                ", online_number=" + online_number +
                ", is_forbidden=" + is_forbidden +
                ", fu_sum=" + fu_sum +
                ", live_duration=" + live_duration +

                '}';
    }
}
