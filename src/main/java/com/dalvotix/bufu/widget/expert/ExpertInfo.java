/*
 * Pairs a tag's placement data with its bitmap key and text index, plus two public flags that
 * callers set. The copy constructor gives the copy its own ExpertThumbData and leaves both flags
 * false. isSameAs compares only the key and the thumb.
 */
package com.dalvotix.bufu.widget.expert;

/**
 * 视频上的一个标签：位置和样式（thumb）、图片在图片缓存中的键（文件路径）、文字图在文字缓存中的序号（无文字为-1）。
 */
public class ExpertInfo {

    private final ExpertThumbData thumb;
    private final String bitmapKey;
    private int textIndex;
    /** 改过（文字图须重画） */
    public boolean edited;
    /** 与前一帧相同，不必重画 */
    public boolean isStatic;

    public ExpertInfo(ExpertThumbData thumb, String bitmapKey, int textIndex) {
        this.thumb = thumb;
        this.bitmapKey = bitmapKey;
        this.textIndex = textIndex;
    }

    /** 复制一份（样式也复制） */
    public ExpertInfo(ExpertInfo info) {
        this(new ExpertThumbData(info.thumb), info.bitmapKey, info.textIndex);
    }

    public ExpertThumbData getThumb() {
        return thumb;
    }

    public ExpertThumbData getThumbData() {
        return thumb;
    }

    public String getBitmapKey() {
        return bitmapKey;
    }

    public int getTextIndex() {
        return textIndex;
    }

    public void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }

    /**
     * Returns the same text index as getTextIndex.
     */
    public int getTextBitmapKey() {
        return textIndex;
    }

    /** 同一张图、同样的文字和摆放 */
    public boolean isSameAs(ExpertInfo other) {
        if (other == null) {
            return false;
        }
        // Two null keys count as equal; the text index is not compared.
        boolean sameKey = bitmapKey == null ? other.bitmapKey == null : bitmapKey.equals(other.bitmapKey);
        return sameKey && thumb.isSameAs(other.thumb);
    }
}
