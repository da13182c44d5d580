package com.dalvotix.bufu.component.guideTips;

/**
 * GuideTip的一步。
 */
public class TipItem extends GuideTipsItem {

    public TipItem(int resId) {
        super(resId);
    }

    public TipItem(int resId, TipsTarget target) {
        super(resId, target);
    }

    public TipItem(int resId, TipsTarget target, long time) {
        super(resId, target, time);
    }
}
