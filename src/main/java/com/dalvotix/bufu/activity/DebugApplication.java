/*
 * Base application delegate that turns on leak and main-thread block detection at startup.
 * onCreate installs LeakCanary, keeping the RefWatcher that activities are handed to, then starts
 * BlockCanary with AppConfig.
 */
package com.dalvotix.bufu.activity;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.github.moduth.blockcanary.BlockCanary;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.tinker.loader.app.ApplicationLike;

public abstract class DebugApplication extends ApplicationLike {
    public DebugApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    private RefWatcher mRefWatcher;




    @Override
    public void onCreate() {
        super.onCreate();
        mRefWatcher = LeakCanary.install(getApplication());
        BlockCanary.install(getApplication().getApplicationContext(),new AppConfig()).start();
    }




    /**
     * Null until onCreate has run.
     */
    public RefWatcher getRefWatcher() {
        return mRefWatcher;
    }

}
