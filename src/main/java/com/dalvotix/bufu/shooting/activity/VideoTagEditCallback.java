/*
 * Adapts ExpertEditThumbView's selection callback to VideoTagActivity. onSelect has no arguments,
 * so it forwards only the activity captured by create() to the static access$7700.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.expert.ExpertEditThumbView;

final class VideoTagEditCallback implements ExpertEditThumbView.OnSelectListener {
    private final VideoTagActivity activity;

    private VideoTagEditCallback(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static ExpertEditThumbView.OnSelectListener create(VideoTagActivity activity) {
        return new VideoTagEditCallback(activity);
    }

    @java.lang.Override
    public void onSelect() {
        VideoTagActivity.access$7700(activity);
    }
}
