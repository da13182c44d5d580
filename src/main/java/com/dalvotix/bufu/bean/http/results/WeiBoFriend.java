/*
 * Plain holder for a friend entry. It stores an avatar address, a nick name, a signature, a long
 * id, and three integer fields: auth_image, unrelation and level.
 */
package com.dalvotix.bufu.bean.http.results;

public class WeiBoFriend {

    private String avatars_url;
    /**
     * This is an int, unlike the string avatars_url, and it reads as zero when unset.
     */
    private int auth_image;
    private String nick_name;
    private String signature;
    private long id;
    /**
     * Unrelation and level are plain ints with no range check; any value passed to a setter is
     * kept as given.
     */
    private int unrelation;
    private int level;

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public int getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(int auth_image) {
        this.auth_image = auth_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUnrelation() {
        return unrelation;
    }

    public void setUnrelation(int unrelation) {
        this.unrelation = unrelation;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
