/*
 * Sets up a single-item guide tip from a layout resource, with no target object, and returns fixed
 * placement values. Both offsets are converted from dp to pixels on each call.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.component.guideTips.GuideTipsItem;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 直播充值提示框
 */
public class RechargeTip extends GuideTipsBase{


    public RechargeTip () {
        // The GuideTipsItem is built from the layout id alone, unlike GiftTip, which also supplies
        // a view target.
        super(new GuideTipsItem[]{new GuideTipsItem(R.layout.tips_live_recharge)});
    }

    /**
     * 重力位置，相对于提示框
     */
    @Override
    public int getGravity () {
        return 1;
    }
    /**
     * 提示框停靠位置
     */
    @Override
    public int getAnchor () {
        return 2;
    }

    /**
     * 遮罩上面的margin
     */
    @Override
    public int getMargin () {
        return 4;
    }

    /**
     * 水平偏移距离，单位：像素
     */
    @Override
    public int getOffsetX () {
        return DensityUtils.dpToPx(35.0F);
    }

    /**
     * 垂直偏移距离，单位：像素
     */
    @Override
    public int getOffsetY () {
        return DensityUtils.dpToPx(14.0F);
    }
}
