/*
 * Receives one emitted value from an RxJava stream and forwards it, cast to String, with the
 * captured position to handleStringResult.
 */
package com.dalvotix.bufu.space.activity;

/**
 * Passes the loaded string together with the position back to {@link MyspaceSettingActivity}.
 */
final class PageLoadAction implements rx.functions.Action1 {

    private final com.dalvotix.bufu.space.activity.MyspaceSettingActivity activity;
    private final int position;

    private PageLoadAction(MyspaceSettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static rx.functions.Action1 create(MyspaceSettingActivity activity, int position) {
        return new PageLoadAction(activity, position);
    }

    @Override
    public void call(Object cardList) {
        // The raw Action1 type gives Object, so a non-String emission fails here with
        // ClassCastException.
        activity.handleStringResult(position, (String) cardList);
    }
}
