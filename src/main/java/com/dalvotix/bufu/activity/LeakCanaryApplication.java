/*
 * Abstract Application base whose onCreate override only delegates to the superclass.
 */
package com.dalvotix.bufu.activity;

import android.app.Application;

public abstract class LeakCanaryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
