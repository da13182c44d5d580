/*
 * Holds one tag's type, source path, transform matrix, position, size, scale and rotation. For
 * text tags it also holds the text, color, size limits, style flags and padding. Callers set all
 * fields as plain values; the copy constructor produces an independent copy, and isSameAs compares
 * only the fields that decide placement and text. Setting a text size can raise the stored
 * maximum, and getMaxTextSize prefers a positive text height over it.
 */
package com.dalvotix.bufu.widget.expert;

import android.graphics.Matrix;
import android.text.TextUtils;

/**
 * 标签的摆放和样式：类型（0文字，1图片）、图片路径、位置、大小、缩放、旋转、绘制用的矩阵，
 * 以及文字标签的文字、颜色、字号、粗斜体下划线和文字区的内边距。
 */
public class ExpertThumbData {

    private int type;
    private String path;
    /**
     * Final and owned by this object; getMatrix hands out this instance, so callers edit it in
     * place.
     */
    private final Matrix matrix = new Matrix();
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Scale factors start at 1, meaning unscaled.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float initialScaleX = 1f;
    private float initialScaleY = 1f;
    private float rotation;
    private int initialAngle;

    private String text;
    /**
     * The default text color is opaque white in ARGB.
     */
    private int textColor = 0xFFFFFFFF;
    private float textSize;
    private float maxTextSize;
    /**
     * Zero until setTextHeight is called; while it is zero, getMaxTextSize falls back to
     * maxTextSize.
     */
    private int textHeight;
    private int colorIndex;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public ExpertThumbData(int type, String path) {
        this.type = type;
        this.path = path;
    }

    /** 复制 */
    public ExpertThumbData(ExpertThumbData other) {
        type = other.type;
        path = other.path;
        // Copies the matrix values into this object's own matrix, so later edits to either matrix
        // do not affect the other.
        matrix.set(other.matrix);
        x = other.x;
        y = other.y;
        width = other.width;
        height = other.height;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        initialScaleX = other.initialScaleX;
        initialScaleY = other.initialScaleY;
        rotation = other.rotation;
        initialAngle = other.initialAngle;
        text = other.text;
        textColor = other.textColor;
        textSize = other.textSize;
        maxTextSize = other.maxTextSize;
        textHeight = other.textHeight;
        colorIndex = other.colorIndex;
        bold = other.bold;
        italic = other.italic;
        underline = other.underline;
        paddingLeft = other.paddingLeft;
        paddingTop = other.paddingTop;
        paddingRight = other.paddingRight;
        paddingBottom = other.paddingBottom;
    }

    /** 同样的类型、文字和摆放 */
    public boolean isSameAs(ExpertThumbData other) {
        // Floats are compared with ==, so any difference in scale or rotation counts as a change;
        // path, color, style, padding, matrix and initial values are not compared.
        return other != null && type == other.type && TextUtils.equals(text, other.text)
                && x == other.x && y == other.y && width == other.width && height == other.height
                && scaleX == other.scaleX && scaleY == other.scaleY && rotation == other.rotation;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /** 初始缩放，也作为当前缩放 */
    public void setInitialScaleX(float initialScaleX) {
        this.initialScaleX = initialScaleX;
        this.scaleX = initialScaleX;
    }

    /**
     * Like setInitialScaleX, this also overwrites the current Y scale, so call it before any
     * setScaleY that should take effect.
     */
    public void setInitialScaleY(float initialScaleY) {
        this.initialScaleY = initialScaleY;
        this.scaleY = initialScaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public int getInitialAngle() {
        return initialAngle;
    }

    public void setInitialAngle(int initialAngle) {
        this.initialAngle = initialAngle;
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

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // The maximum only grows: sizes 20 then 14 leave it at 20.
        if (maxTextSize < textSize) {
            maxTextSize = textSize;
        }
    }

    /** 文字能用的最大字号（文字区高度，或设过的最大字号） */
    public float getMaxTextSize() {
        // A positive text height wins over the recorded maximum, e.g. a text height of 48 returns
        // 48.0 even after sizes up to 60; with height 0, the largest size set is returned.
        return textHeight > 0 ? textHeight : maxTextSize;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /** 文字颜色 */
    public void setColor(int color) {
        // Writes the same field as setTextColor.
        this.textColor = color;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setLeftPadding(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setTopPadding(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setRightPadding(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setBottomPadding(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /** 内边距的文字形式（配置里的数值） */
    public void setLeftPadding(String paddingLeft) {
        setLeftPadding(parse(paddingLeft));
    }

    public void setTopPadding(String paddingTop) {
        setTopPadding(parse(paddingTop));
    }

    public void setRightPadding(String paddingRight) {
        setRightPadding(parse(paddingRight));
    }

    public void setBottomPadding(String paddingBottom) {
        setBottomPadding(parse(paddingBottom));
    }

    private static int parse(String value) {
        // Null or empty gives 0; otherwise the text is parsed as a float and rounded, e.g. "12.6"
        // gives 13 and "-0.4" gives 0. Text that is not a number throws NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Math.round(Float.parseFloat(value));
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * The text padding and margin getters return the same four padding fields as the plain
     * getters; paddingLeft serves as both the left padding and the left margin.
     */
    public int getTextPaddingLeft() {
        return paddingLeft;
    }

    public int getTextPaddingTop() {
        return paddingTop;
    }

    public int getTextMarginLeft() {
        return paddingLeft;
    }

    public int getTextMarginRight() {
        return paddingRight;
    }

    public int getTextMarginBottom() {
        return paddingBottom;
    }
}
