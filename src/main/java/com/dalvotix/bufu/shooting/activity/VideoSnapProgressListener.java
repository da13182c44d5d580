/*
 * Relays VideoSnapSelector picture-change events to VideoSnapActivity. onPicChanged's two long
 * values keep their order and pass unchanged, after the captured activity, to the static
 * access$7000.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.selector.VideoSnapSelector;

final class VideoSnapProgressListener implements VideoSnapSelector.OnPicChangeListener {
    private final VideoSnapActivity activity;

    private VideoSnapProgressListener(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static VideoSnapSelector.OnPicChangeListener create(VideoSnapActivity activity) {
        return new VideoSnapProgressListener(activity);
    }

    @java.lang.Override
    public void onPicChanged(long first, long second) {
        VideoSnapActivity.access$7000(activity, first, second);
    }
}
