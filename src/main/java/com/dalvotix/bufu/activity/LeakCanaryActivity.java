/*
 * Abstract FragmentActivity base whose onDestroy override only calls the superclass, so subclasses
 * get no extra behavior from it.
 */
package com.dalvotix.bufu.activity;

import android.support.v4.app.FragmentActivity;

public abstract class LeakCanaryActivity extends FragmentActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
