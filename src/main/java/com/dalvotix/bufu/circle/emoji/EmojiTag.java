package com.dalvotix.bufu.circle.emoji;

/**
 * 表情面板里的一个表情：图片资源id和插入文字时用的名字
 */
public class EmojiTag {
    private final int resId;
    private final String name;

    public EmojiTag(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
