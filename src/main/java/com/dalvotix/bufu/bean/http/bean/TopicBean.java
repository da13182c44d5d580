/*
 * Holds one topic: a long id, reward amount, end time, title, memo, bnumber, an image URL, a
 * status and a list of viewing users. Each nested ViewUser carries only an avatar URL.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

public class TopicBean {

    private long id;
    /**
     * reward_amount and end_time are Strings, so any arithmetic on the amount or comparison of
     * times requires parsing them first.
     */
    private String reward_amount;
    private String end_time;
    private String title;
    private String memo;
    private int bnumber;
    /**
     * view_users stays null until setView_users runs. getView_users returns that same list, so
     * adding to it changes this bean's contents.
     */
    private List<ViewUser> view_users;
    private String images_url;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(String reward_amount) {
        this.reward_amount = reward_amount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getBnumber() {
        return bnumber;
    }

    public void setBnumber(int bnumber) {
        this.bnumber = bnumber;
    }

    public List<ViewUser> getView_users() {
        return view_users;
    }

    public void setView_users(List<ViewUser> view_users) {
        this.view_users = view_users;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so a ViewUser can be created without a TopicBean instance, as new
     * TopicBean.ViewUser().
     */
    public static class ViewUser {

        private String avatars_url;

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }
    }
}
