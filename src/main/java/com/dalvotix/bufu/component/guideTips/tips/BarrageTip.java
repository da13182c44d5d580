/*
 * Supplies placement values for a guide tip built from a single layout resource. The horizontal
 * offset is converted from 15 dp to pixels on each call, so it follows the screen density.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 直播弹幕提示框
 */
public class BarrageTip extends GuideTipsBase{


    public BarrageTip () {
        // The layout id goes to the int-array constructor, so no target object is passed with it.
        super(new int[]{R.layout.tips_barrage_live});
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
        return DensityUtils.dpToPx(15.0F);
    }
}
