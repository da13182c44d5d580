/*
 * Holds the state of one edited item: a type, path, Matrix and ExpertSelectorBean time that are
 * fixed at construction, plus mutable text, size, offsets (dx, dy), scales (sx, sy), angle,
 * degrees, text styling, paddings and a public isShow flag. Callers build it through one of four
 * constructors and then read or change the mutable values through plain getters and setters. The
 * final Matrix and time objects are handed out by reference, so changes made through them land in
 * this bean.
 */
package com.dalvotix.bufu.widget.expert;

import android.graphics.Matrix;

import com.dalvotix.bufu.utils.PropertyCopier;

public class ExpertEditBean {
    /**
     * Fixed at construction and has no setter, so a different type needs a new bean.
     */
    private final int type;
    private final Matrix matrix;
    private final String path;
    /**
     * Only the reference is final: each constructor builds a fresh ExpertSelectorBean, and getTime
     * returns that object, so callers can edit its fields in place.
     */
    private final ExpertSelectorBean time;
    private String text;
    private int width;
    private int height;
    private int dx;
    private int dy;
    /**
     * The three- and more-argument constructors default both scale factors to 1.0F, while the
     * Matrix constructor leaves them at 0.0F.
     */
    private float sx;
    private float sy;
    /**
     * Kept apart from degrees; no constructor sets it, so it stays 0 until setAngle is called.
     */
    private int angle;
    private int degrees;
    //文字相关
    private int textColor;
    private int textSize;
    private int maxTextNum;
    private int leftTextPadding;
    private int topTextPadding;
    private int textHeight;
    private int rightTextPadding;
    private int bottomTextPadding;
    /**
     * Public and writable directly; it starts true whichever constructor is used and is printed by
     * toString.
     */
    public boolean isShow = true;

    /**
     * Creates an identity Matrix and an empty ExpertSelectorBean instead of taking them as
     * arguments; text colour, size, limit and paddings keep the Java default 0, and angle stays 0.
     */
    public ExpertEditBean(int type, String path, String text, int width, int height, int dx, int dy,
                           float sx, float sy, int degrees) {
        this.type = type;
        this.matrix = new Matrix();
        this.time = new ExpertSelectorBean();
        this.path = path;
        this.text = text;
        this.width = width;
        this.height = height;
        this.dx = dx;
        this.dy = dy;
        this.sx = sx;
        this.sy = sy;
        this.degrees = degrees;

    }

    /**
     * Delegates with no offset, unit scale and no rotation, e.g. (t, p, s, 100, 40) gives dx = dy
     * = 0, sx = sy = 1.0F and degrees = 0.
     */
    public ExpertEditBean(int type, String path, String text, int width, int height) {
        this(type,path,text,width,height,0,0,1.0F,1.0F,0);
    }

    /**
     * Also defaults text to null and width and height to 0 before the same delegation.
     */
    public ExpertEditBean(int type, String path) {
        this(type,path,null,0,0);
    }

    /**
     * Does not delegate, so text is null and size, offsets, degrees and both scales keep Java
     * defaults; in particular sx and sy are 0.0F here rather than 1.0F.
     */
    public ExpertEditBean(int type, Matrix matrix, String path, ExpertSelectorBean time) {
        this.type = type;
        // Android's Matrix copy constructor copies the given matrix's values into a separate
        // object, so later changes to the caller's matrix do not reach this bean.
        this.matrix = new Matrix(matrix);
        this.time = new ExpertSelectorBean();
        PropertyCopier.copyProperties(this.time, time);
        this.path = path;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDx() {
        return this.dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public int getDy() {
        return this.dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public float getSx() {
        return this.sx;
    }

    public void setSx(float sx) {
        this.sx = sx;
    }

    public float getSy() {
        return this.sy;
    }

    public void setSy(float sy) {
        this.sy = sy;
    }

    public int getAngle() {
        return this.angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getDegrees() {
        return this.degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getMaxTextNum() {
        return this.maxTextNum;
    }

    public void setMaxTextNum(int maxTextNum) {
        this.maxTextNum = maxTextNum;
    }

    public int getLeftTextPadding() {
        return leftTextPadding;
    }

    public void setLeftTextPadding(int leftTextPadding) {
        this.leftTextPadding = leftTextPadding;
    }

    public int getTopTextPadding() {
        return topTextPadding;
    }

    public void setTopTextPadding(int topTextPadding) {
        this.topTextPadding = topTextPadding;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public int getRightTextPadding() {
        return rightTextPadding;
    }

    public void setRightTextPadding(int rightTextPadding) {
        this.rightTextPadding = rightTextPadding;
    }

    public int getBottomTextPadding() {
        return bottomTextPadding;
    }

    public void setBottomTextPadding(int bottomTextPadding) {
        this.bottomTextPadding = bottomTextPadding;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the held Matrix itself, so edits made by the caller change this bean's transform.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public String getPath() {
        return path;
    }

    public ExpertSelectorBean getTime() {
        return time;
    }

    /**
     * Concatenates every field, including isShow; matrix and time print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "ExpertEditBean [type=" + type + ", matrix=" + matrix + ", path=" + path
                + ", time=" + time + ", text=" + text + ", width=" + width + ", height="
                + height + ", dx=" + dx + ", dy=" + dy + ", sx=" + sx + ", sy=" + sy + ", angle="
                + angle + ", degrees=" + degrees + ", textColor=" + textColor + ", textSize="
                + textSize + ", maxTextNum=" + maxTextNum + ", leftTextPadding=" + leftTextPadding
                + ", topTextPadding=" + topTextPadding + ", textHeight=" + textHeight
                + ", rightTextPadding=" + rightTextPadding + ", bottomTextPadding="
                + bottomTextPadding + ", isShow=" + isShow + "]";
    }
    
    
}
