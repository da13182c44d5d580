/*
 * Uses pendingId to keep the fight id across an uncheck and re-check.
 */
package com.dalvotix.bufu.circle.activity;

import android.widget.CompoundButton;

/**
 * 是否同时参加赛事：取消勾选时先记下赛事id并清零，再勾选时恢复
 */
final class FightCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PostReleaseActivity activity;

    FightCheckListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Trace: with fightId 7, unchecking sets pendingId to 7 and fightId to 0, and checking
        // again restores fightId to 7. If pendingId is 0, checking leaves fightId unchanged.
        if (isChecked) {
            if (activity.pendingId != 0) {
                activity.fightId = activity.pendingId;
            }
        } else {
            // A fightId of 0 is not copied, so an earlier saved id in pendingId survives a second
            // uncheck.
            if (activity.fightId != 0) {
                activity.pendingId = activity.fightId;
            }
            activity.fightId = 0;
        }
    }
}
