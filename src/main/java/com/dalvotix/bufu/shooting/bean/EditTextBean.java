/*
 * Plain holder for a text overlay's settings: background, url, color, size, text height, text and
 * four paddings, all reached through accessors with no checks or defaults.
 */
package com.dalvotix.bufu.shooting.bean;

public class EditTextBean {

    private String background;
    private String url;
    private String color;
    private int size;
    /**
     * The four paddings are strings while size and textHeight are ints, so a caller needing a
     * padding as a number has to convert it first.
     */
    private String leftPadding;
    private String topPadding;
    /**
     * Starts at 0, as size does, until its setter runs.
     */
    private int textHeight;
    private String rightPadding;
    private String bottomPadding;
    /**
     * Null until setText runs; no default text is given.
     */
    private String text;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(String leftPadding) {
        this.leftPadding = leftPadding;
    }

    public String getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(String topPadding) {
        this.topPadding = topPadding;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public String getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(String rightPadding) {
        this.rightPadding = rightPadding;
    }

    public String getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(String bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
