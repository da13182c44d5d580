package com.dalvotix.bufu.myspace.bean;

public class EjectButtonDialogBean {

    private String text;
    private int textColor;

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
