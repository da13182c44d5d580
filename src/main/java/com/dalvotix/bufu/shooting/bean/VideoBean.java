/*
 * Plain holder for one video entry; the four-argument constructor fills title, path, url and size,
 * and the rest, such as ids, dimensions, urls, rank and reward_coin, stay 0 or null until their
 * setters run.
 */
package com.dalvotix.bufu.shooting.bean;

public class VideoBean {

    private String title;
    private String path;
    private String url;
    /**
     * A long, while width, height, rank and reward_coin are ints.
     */
    private long size;
    /**
     * Snake-case names such as nick_name and user_id sit beside camelCase ones, and each accessor
     * name follows its field as written.
     */
    private String nick_name;
    /**
     * An int; 0 until setBnumber runs.
     */
    private int bnumber;
    private String avatars_url;
    /**
     * An int, not a url string like avatars_url and images_url.
     */
    private int auth_image;
    private String images_url;
    /**
     * id and user_id are separate longs; setting one does not touch the other.
     */
    private long id;
    private long user_id;
    private int width;
    private int height;
    private String media_url;
    /**
     * 0 until set; nothing here orders entries by it.
     */
    private int rank;
    private int reward_coin;

    public VideoBean() {
    }

    /**
     * Parameter order is title, path, url, size; path and url are both strings, so swapping them
     * still compiles.
     */
    public VideoBean(String title, String path, String url, long size) {
        this.title = title;
        this.path = path;
        this.url = url;
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getBnumber() {
        return bnumber;
    }

    public void setBnumber(int bnumber) {
        this.bnumber = bnumber;
    }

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

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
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

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getReward_coin() {
        return reward_coin;
    }

    public void setReward_coin(int reward_coin) {
        this.reward_coin = reward_coin;
    }
}
