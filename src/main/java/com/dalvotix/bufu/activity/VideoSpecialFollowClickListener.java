/*
 * Sends each click, with its view, to VideoSpecialActivity.lambda$onCreate$6 on the activity
 * captured by create. Unlike most of its sibling listeners, it passes the view on.
 */
package com.dalvotix.bufu.activity;

import android.view.View;

final class VideoSpecialFollowClickListener implements View.OnClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialFollowClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialFollowClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.lambda$onCreate$6(v);
    }
}
