package com.dalvotix.bufu.bean.http.params;

import java.util.List;

public class ContactsPhone {

    private String name;
    private List<String> mobiles;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }
}
