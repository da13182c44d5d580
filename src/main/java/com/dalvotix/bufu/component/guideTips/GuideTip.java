package com.dalvotix.bufu.component.guideTips;

/**
 * 引导提示（新的写法）：getStyle为内容类型（0图片，1布局），getOrientation为停靠位置，
 * getArrowWidth为与遮罩的间距。
 */
public class GuideTip extends GuideTipsBase {

    public GuideTip(int... resIds) {
        super(resIds);
    }

    public GuideTip(TipItem... items) {
        super(items);
    }

    public int getStyle() {
        return 0;
    }

    public int getOrientation() {
        return 0;
    }

    public int getArrowWidth() {
        return 0;
    }

    /** 0为立即显示 */
    public int getDelayMode() {
        return 0;
    }

    @Override
    public int getMode() {
        return getStyle();
    }

    @Override
    public int getAnchor() {
        return getOrientation();
    }

    @Override
    public int getMargin() {
        return getArrowWidth();
    }
}
