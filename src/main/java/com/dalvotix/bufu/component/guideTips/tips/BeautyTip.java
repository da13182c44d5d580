/*
 * Describes a guide tip that shows the tips_beauty drawable. Its mode and anchor are fixed, and
 * the caller chooses its horizontal offset.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.tools.DensityUtils;

public class BeautyTip extends GuideTipsBase {
    private int offsetX;

    public BeautyTip(float offsetX) {
        super(new int[]{R.drawable.tips_beauty});
        // The caller's value is converted once here, so getOffsetX returns the same stored number
        // on every call.
        this.offsetX = DensityUtils.dp2px(offsetX);
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getOffsetX() {
        return this.offsetX;
    }
}
