/*
 * Pairs a button label with a colour int for a dialog's list of buttons.
 */
package com.dalvotix.bufu.bean;

public class EjectButtonDialogBean {

    private String text;
    /**
     * A plain int; it is 0 when the empty constructor is used.
     */
    private int textColor;

    public EjectButtonDialogBean() {
    }

    public EjectButtonDialogBean(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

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
