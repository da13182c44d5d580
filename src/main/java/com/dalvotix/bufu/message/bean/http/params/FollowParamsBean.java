package com.dalvotix.bufu.message.bean.http.params;

public class FollowParamsBean {

    public long id;
    public long lastId;
    public int pageSize;
    public String searchName;
    public long otherId;
}
