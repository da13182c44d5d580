/*
 * Holds a fixed sequence of guide-tip steps that nextItem hands out one at a time, plus display
 * settings given by public methods that can be overridden. Their defaults are layout mode,
 * centred, no offsets and a translucent mask. The get...Align and margin methods restate those
 * settings, with the horizontal code shifted by 3.
 */
package com.dalvotix.bufu.component.guideTips;

/**
 * 一组引导提示：按顺序给出各步（nextItem），以及提示内容的类型和停靠位置。
 * getMode为0时各步的资源是图片，否则是布局；getAnchor为停靠位置（0居中，1顶部，2底部），
 * getGravity为水平位置（0居中，1靠左，2靠右），偏移为像素。
 */
public class GuideTipsBase {

    private final GuideTipsItem[] items;
    private int index;

    /**
     * A null array gives no steps, and each id becomes one item.
     */
    public GuideTipsBase(int... resIds) {
        items = new GuideTipsItem[resIds == null ? 0 : resIds.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new GuideTipsItem(resIds[i]);
        }
    }

    public GuideTipsBase(GuideTipsItem... items) {
        this.items = items == null ? new GuideTipsItem[0] : items;
    }

    /** 下一步，没有时为null */
    public GuideTipsItem nextItem() {
        // The cursor only moves forward, so once every step has been given, nextItem keeps
        // returning null.
        if (index < items.length) {
            return items[index++];
        }
        return null;
    }

    /** 提示内容：0图片，1布局 */
    public int getMode() {
        return 1;
    }

    /** 水平位置，相对于遮罩：0居中，1靠左，2靠右 */
    public int getGravity() {
        return 0;
    }

    /** 停靠位置：0居中，1顶部，2底部 */
    public int getAnchor() {
        return 0;
    }

    public int getMargin() {
        return 0;
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    public int getMaskColour() {
        return 0x99000000;
    }

    public int getType() {
        return getMode();
    }

    /** 竖直对齐：0居中，1顶部，2底部 */
    public int getVerticalAlign() {
        return getAnchor();
    }

    public int getVerticalMargin() {
        return getOffsetY();
    }

    /** 水平对齐：3居中，4靠左，5靠右 */
    public int getHorizontalAlign() {
        // Example: gravity 1 (left) becomes 4, which keeps the horizontal codes apart from the
        // vertical codes 0 to 2.
        return getGravity() + 3;
    }

    public int getHorizontalMargin() {
        return getOffsetX();
    }
}
