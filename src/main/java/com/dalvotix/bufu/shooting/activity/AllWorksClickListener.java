/*
 * View click listener bound to one AllWorksActivity. Every click forwards the activity and the
 * clicked View to access$7000, so one instance can serve several views and still tell them apart.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class AllWorksClickListener implements View.OnClickListener {
    private final AllWorksActivity activity;

    private AllWorksClickListener(AllWorksActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AllWorksActivity activity) {
        return new AllWorksClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        AllWorksActivity.access$7000(activity, view);
    }
}
