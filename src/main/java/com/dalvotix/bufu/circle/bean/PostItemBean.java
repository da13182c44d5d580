package com.dalvotix.bufu.circle.bean;

public class PostItemBean {

    private String floorid;
    private int relation;
    private String body;
    private long uid;

    public String getFloorid() {
        return floorid;
    }

    public void setFloorid(String floorid) {
        this.floorid = floorid;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
