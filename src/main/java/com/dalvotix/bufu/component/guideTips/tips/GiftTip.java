/*
 * Describes a guide tip that is tied to a caller-supplied view and returns fixed placement values.
 * Its horizontal and vertical offsets are converted from dp to pixels on each call.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.component.guideTips.GuideTipsItem;
import com.dalvotix.bufu.component.guideTips.ViewTipsTarget;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 直播礼物提示框
 */
public class GiftTip extends GuideTipsBase{


    public GiftTip (View target) {
        // The given view is wrapped in a ViewTipsTarget inside the tip's only GuideTipsItem, so
        // the tip is placed relative to that view.
        super(new GuideTipsItem[]{new GuideTipsItem(R.layout.tips_live_gift, new ViewTipsTarget(target))});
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
        return 5;
    }

    /**
     * 水平偏移距离，单位：像素
     */
    @Override
    public int getOffsetX () {
        return DensityUtils.dpToPx(38.0F);
    }

    /**
     * 垂直偏移距离，单位：像素
     */
    @Override
    public int getOffsetY () {
        // For example, 28 dp becomes 56 px on a screen where DensityUtils scales 1 dp to 2 px.
        return DensityUtils.dpToPx(28.0F);
    }

}
