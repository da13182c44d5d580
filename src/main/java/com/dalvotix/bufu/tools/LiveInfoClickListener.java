package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.DialogInterface;

import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;

/**
 * Holds per-dialog state, so each dialog gets its own instance from create(); confirming opens the
 * live room for that info (ActivityInfoLauncher.openLiveRoom) and closes the dialog.
 */
final class LiveInfoClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final LiveToActivityInfo info;

    private LiveInfoClickListener(Context context, LiveToActivityInfo info) {
        super();
        this.context = context;
        this.info = info;
    }

    public static DialogInterface.OnClickListener create(Context context,
                                                         LiveToActivityInfo info) {
        return new LiveInfoClickListener(context, info);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityInfoLauncher.openLiveRoom(context, info);
        dialog.dismiss();
    }

}
