/*
 * Holds one match entry as a ChoiceSortBean subtype: name, content, an image URL, a player count,
 * start and end times and a status. Each value is reached through a plain getter and setter with
 * no checks.
 */
package com.dalvotix.bufu.bean.http.bean;

public class LiveMatchBean extends ChoiceSortBean {

    private String name;
    private String content;
    private String image_url;
    private int player_num;
    /**
     * start_time and end_time are Strings, so ordering or comparing them as moments needs parsing
     * first; comparing the raw strings only follows text order.
     */
    private String start_time;
    private String end_time;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getPlayer_num() {
        return player_num;
    }

    public void setPlayer_num(int player_num) {
        this.player_num = player_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
