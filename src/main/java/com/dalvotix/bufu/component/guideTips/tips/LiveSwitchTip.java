package com.dalvotix.bufu.component.guideTips.tips;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.guideTips.GuideTip;

/**
 * Only getStyle is overridden, so orientation, arrow width and offsets keep GuideTip's defaults.
 */
public class LiveSwitchTip extends GuideTip {
    public LiveSwitchTip() {
        super(new int[]{R.layout.tips_live_switch});
    }

    @Override
    public int getStyle() {
        return 1;
    }
}
