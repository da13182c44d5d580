/*
 * Sets up Tinker hot patching through either of two entry points, which share one static installed
 * flag so that a call made after a finished install is ignored. install relies on Tinker's
 * defaults. installWithReporters passes default load and patch reporters, a default listener,
 * SampleResultService as the result service and an UpgradePatch. The ApplicationLike holder is
 * separate: neither install method sets it, so callers that need getApplicationLike must call
 * setApplicationLike themselves.
 */
package com.dalvotix.bufu.tinker.install;

import android.content.Context;

import com.dalvotix.bufu.tinker.service.SampleResultService;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerManager {
    private static final String TAG                 = "tinker";

    // 应用代码的Application类
    private static ApplicationLike applicationLike;
    // 是否完成安装
    private static boolean         installed        = false;

    public static void setApplicationLike(ApplicationLike app) {
        applicationLike = app;
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    /**
     * 完成 Tinker 初始化.
     */
    public static void install(ApplicationLike app) {
        // Whichever of the two install methods completes first wins; any later call to either one
        // only logs a warning.
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // 安装 tinker
        TinkerInstaller.install(app);
        // Set only after TinkerInstaller.install returns, so if that call throws, the flag stays
        // false and a later call tries again.
        installed = true;
    }

    /**
     * 完成 Tinker 初始化.
     */
    public static void installWithReporters(ApplicationLike app) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // 安装 tinker
        Context context = app.getApplication();
        // On this path SampleResultService.class receives the patch results, while install(app)
        // leaves that choice to Tinker's defaults.
        TinkerInstaller.install(app, new DefaultLoadReporter(context), new DefaultPatchReporter(context),
                new DefaultPatchListener(context), SampleResultService.class, new UpgradePatch());
        installed = true;
    }

}
