/*
 * Describes a guide tip from the tips_live_switch layout. It overrides only gravity and takes
 * every other placement value from the base class.
 */
package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTipsBase;

public class LiveSwitchTip extends GuideTipsBase {
    public LiveSwitchTip() {
        super(new int[]{R.layout.tips_live_switch});
    }

    @Override
    public int getGravity() {
        return 1;
    }
}
