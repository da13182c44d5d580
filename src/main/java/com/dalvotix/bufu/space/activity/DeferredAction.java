/*
 * Adapts a scheduler callback to the activity: the activity, loading dialog and position captured
 * at creation are passed unchanged to runDeferred when the callback fires.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.widget.ProgressDialogUtils;

/**
 * Hands the dialog and position back to {@link MyspaceSettingActivity} when the callback fires.
 */
final class DeferredAction implements DelayedTaskScheduler.Callback {

    private final com.dalvotix.bufu.space.activity.MyspaceSettingActivity activity;
    private final com.dalvotix.bufu.widget.ProgressDialogUtils.LoadingDialog dialog;
    private final int position;

    private DeferredAction(MyspaceSettingActivity activity, ProgressDialogUtils.LoadingDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    /**
     * Returns the callback typed as the interface; each call builds a new holder for its own
     * dialog and position.
     */
    public static DelayedTaskScheduler.Callback create(MyspaceSettingActivity activity, ProgressDialogUtils.LoadingDialog dialog, int position) {
        return new DeferredAction(activity, dialog, position);
    }

    @Override
    public void onFire() {
        activity.runDeferred(dialog, position);
    }
}
