/*
 * Describes one guide tip built from the tips_barrage_live layout. It replaces the base class's
 * gravity, anchor, margin and horizontal offset with fixed values, and the base class does the
 * placement.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;
import com.dalvotix.bufu.tools.DensityUtils;

public class BarrageLiveTip extends GuideTipsBase {
    public BarrageLiveTip() {
        super(new int[]{R.layout.tips_barrage_live});
    }

    @Override
    public int getGravity() {
        return 1;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getMargin() {
        return 4;
    }

    @Override
    public int getOffsetX() {
        // The 15f value is passed through DensityUtils.dp2px each time the offset is requested.
        return DensityUtils.dp2px(15f);
    }
}
