/*
 * Plain holder for a dialog button's label and its colour as an int; each getter returns what its
 * setter last stored.
 */
package com.dalvotix.bufu.myspace.bean;

public class EjectButtonDialogBean {

    private String text;
    private int textColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
