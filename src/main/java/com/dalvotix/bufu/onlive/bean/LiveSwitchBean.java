/*
 * Holds a room's numeric id, its string room id, an image url, a cover and a finish flag.
 */
package com.dalvotix.bufu.onlive.bean;

public class LiveSwitchBean {

    private long id;
    private String roomId;
    private String imgUrl;
    private String cover;
    /**
     * False by default until setFinish is called.
     */
    private boolean finish;

    public LiveSwitchBean() {
    }

    /**
     * Sets id, roomId and imgUrl only; cover stays null and finish false until their setters run.
     */
    public LiveSwitchBean(long id, String roomId, String imgUrl) {
        this.id = id;
        this.roomId = roomId;
        this.imgUrl = imgUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
