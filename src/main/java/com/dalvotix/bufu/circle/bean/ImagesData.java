package com.dalvotix.bufu.circle.bean;

import java.util.ArrayList;

public class ImagesData {

    private ArrayList<String> pics;
    private int type;

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
