/*
 * RxJava Action1 that casts each emitted value to SnapPic and hands it, with the bound
 * VideoSnapActivity, to access$7500; any other non-null type throws ClassCastException.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.selector.SnapPic;

final class VideoSnapSelectAction implements rx.functions.Action1 {
    private final VideoSnapActivity activity;

    private VideoSnapSelectAction(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(VideoSnapActivity activity) {
        return new VideoSnapSelectAction(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        VideoSnapActivity.access$7500(activity, (SnapPic) value);
    }
}
