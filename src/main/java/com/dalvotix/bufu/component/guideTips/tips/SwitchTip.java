/*
 * Guide tip made from one layout resource that overrides only the gravity and leaves all other
 * placement values to GuideTipsBase.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;

/**
 * 直播切换提示框
 */
public class SwitchTip extends GuideTipsBase{


    public SwitchTip () {
        super(new int[]{R.layout.tips_live_switch});
    }

    /**
     * 重力位置，相对于提示框
     */
    @Override
    public int getGravity () {
        return 1;
    }

}
