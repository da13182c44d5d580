/*
 * Gathers what is needed to open a live room: owner ids, a cover, location text and coordinates, a
 * description and a selected game. The full constructor fills uid but not userId, so userId stays
 * zero unless setUserId is called. Latitude and longitude are kept as strings, so no numeric
 * parsing or range check happens here.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class CreateLiveRoomRequest extends BaseRequest {

    private long userId;
    private String cover;
    private String city;
    private String address;
    private String latitude;
    private String longitude;
    private String description;
    /**
     * Stored as an int code exactly as passed.
     */
    private int selectedGame;
    /**
     * Separate from userId above; only this one is set by the eight-argument constructor.
     */
    private long uid;

    public CreateLiveRoomRequest() {
    }

    /**
     * Parameter order differs from field order: uid comes first and selectedGame last. Swapping
     * the two string coordinates still compiles, so check call sites carefully.
     */
    public CreateLiveRoomRequest(long uid, String cover, String city, String address, String latitude, String longitude, String description, int selectedGame) {
        this.uid = uid;
        this.cover = cover;
        this.city = city;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.selectedGame = selectedGame;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSelectedGame() {
        return selectedGame;
    }

    public void setSelectedGame(int selectedGame) {
        this.selectedGame = selectedGame;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/createLiveRoom.action";
    }
}
