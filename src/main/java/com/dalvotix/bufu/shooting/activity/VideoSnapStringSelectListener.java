/*
 * Relays VideoSnapSelector selection changes to VideoSnapActivity. Each onSelected passes the
 * selected text unchanged, after the activity captured by create(), to the static access$7100.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.selector.VideoSnapSelector;

final class VideoSnapStringSelectListener implements VideoSnapSelector.OnSelectChangeListener {
    private final VideoSnapActivity activity;

    private VideoSnapStringSelectListener(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static VideoSnapSelector.OnSelectChangeListener create(VideoSnapActivity activity) {
        return new VideoSnapStringSelectListener(activity);
    }

    @java.lang.Override
    public void onSelected(String text) {
        VideoSnapActivity.access$7100(activity, text);
    }
}
