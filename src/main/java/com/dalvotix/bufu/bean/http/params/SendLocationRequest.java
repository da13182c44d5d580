/*
 * Holds a user id, two doubles named lag and lat, and a city string for the send-location endpoint
 * returned by requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SendLocationRequest extends BaseRequest {

    private long uid;
    /**
     * lag and lat are doubles that default to 0.0. An instance whose setters were skipped
     * therefore cannot be told apart from one explicitly set to 0.0.
     */
    private double lag;
    private double lat;
    private String position_city;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setLag(double lag) {
        this.lag = lag;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setPosition_city(String position_city) {
        this.position_city = position_city;
    }

    @Override
    public String requestModelUrl() {
        return "/sendLocation.action";
    }

    public long getUid() {
        return uid;
    }

    public double getLag() {
        return lag;
    }

    public double getLat() {
        return lat;
    }

    public String getPosition_city() {
        return position_city;
    }
}
