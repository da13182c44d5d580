/*
 * Plain data holder for one user's card: counts, signature, sex, city, level, nickname, coin
 * total, several int flags and a list of GuardUserBean entries. Every field has a matching getter
 * and setter with no checks, so values are stored exactly as given, null included. The nested
 * GuardUserBean keeps an id, auth image and avatar URL for each list entry.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.List;

public class LiveUserCardBean {
    private long id;
    private int fnumber;
    private int anumber;
    private String signature;
    private int fu_sum;
    private int sex;
    private String city_name;
    /**
     * is_attention, is_limited and is_manager are kept as plain ints; the class attaches no
     * meaning to any value.
     */
    private int is_attention;
    private String auth_image;
    private String auth;
    private int level;
    private String nick_name;
    /**
     * Counters such as fnumber, anumber, fu_sum and send_app_coin_sum are plain ints with no range
     * check, so negative values are stored as given.
     */
    private int send_app_coin_sum;
    private String disagree_no;
    /**
     * Holds the list reference passed to setGiverlist(); the getter returns that same list, null
     * until set.
     */
    private List<GuardUserBean> giverlist;
    private int is_limited;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFnumber() {
        return fnumber;
    }

    public void setFnumber(int fnumber) {
        this.fnumber = fnumber;
    }

    public int getAnumber() {
        return anumber;
    }

    public void setAnumber(int anumber) {
        this.anumber = anumber;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFu_sum() {
        return fu_sum;
    }

    public void setFu_sum(int fu_sum) {
        this.fu_sum = fu_sum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSend_app_coin_sum() {
        return send_app_coin_sum;
    }

    public void setSend_app_coin_sum(int send_app_coin_sum) {
        this.send_app_coin_sum = send_app_coin_sum;
    }

    public List<GuardUserBean> getGiverlist() {
        return giverlist;
    }

    public void setGiverlist(List<GuardUserBean> giverlist) {
        this.giverlist = giverlist;
    }

    public String getDisagree_no() {
        return disagree_no;
    }

    public void setDisagree_no(String disagree_no) {
        this.disagree_no = disagree_no;
    }

    public int getIs_limited() {
        return is_limited;
    }

    public void setIs_limited(int is_limited) {
        this.is_limited = is_limited;
    }

    @Override
    public String toString() {
        // Prints every field except is_limited and is_manager; giverlist is rendered through each
        // GuardUserBean's own toString().
        return "LiveUserCardBean{" +
                "id=" + id +
                ", fnumber=" + fnumber +
                ", anumber=" + anumber +
                ", signature='" + signature + '\'' +
                ", fu_sum=" + fu_sum +
                ", sex=" + sex +
                ", city_name='" + city_name + '\'' +
                ", is_attention=" + is_attention +
                ", auth_image='" + auth_image + '\'' +
                ", auth='" + auth + '\'' +
                ", level=" + level +
                ", nick_name='" + nick_name + '\'' +
                ", send_app_coin_sum=" + send_app_coin_sum +
                ", disagree_no='" + disagree_no + '\'' +
                ", giverlist=" + giverlist +
                '}';
    }

    /**
     * Entry type for giverlist, holding an id, an auth image and an avatar URL, set only through
     * setters.
     */
    public static class GuardUserBean {
        private long id;
        private String auth_image;
        private String avatars_url;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        @Override
        public String toString() {
            // Includes all three fields.
            return "GuardUserBean{" +
                    "id=" + id +
                    ", auth_image='" + auth_image + '\'' +
                    ", avatars_url='" + avatars_url + '\'' +
                    '}';
        }
    }

    /**
     * Declared after the nested class but still an instance field of the outer card like the
     * others, and left out of toString().
     */
    private int is_manager;

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }
}
