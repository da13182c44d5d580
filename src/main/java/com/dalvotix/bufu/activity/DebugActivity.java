/*
 * Hands each destroyed activity to the application's leak watcher right after the framework's own
 * teardown.
 */
package com.dalvotix.bufu.activity;

import android.support.v4.app.FragmentActivity;

public abstract class DebugActivity extends FragmentActivity {


    @Override
    protected void onDestroy() {
        super.onDestroy();

        CustomApplication.getInstance().getRefWatcher().watch(this);
    }
}
