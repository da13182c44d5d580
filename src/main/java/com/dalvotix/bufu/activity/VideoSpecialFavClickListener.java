package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one VideoSpecialActivity; forwards the clicked view to
 * lambda$onCreate$3.
 */
final class VideoSpecialFavClickListener implements View.OnClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialFavClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialFavClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.lambda$onCreate$3(v);
    }
}
