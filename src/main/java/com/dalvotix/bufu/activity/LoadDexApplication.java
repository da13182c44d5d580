/*
 * Application delegate base that prepares class loading before anything else runs:
 * onBaseContextAttached installs MultiDex and then sets up Tinker through TinkerManager.
 * waitForDexopt starts LoadDexActivity and polls needWait, which compares the SHA-1 of
 * classes2.dex from the APK manifest with the value installFinish stores in a preferences file
 * named by app version. Process-name lookup serves the quick-start check and CustomApplication's
 * IM setup.
 */
package com.dalvotix.bufu.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.dalvotix.bufu.tinker.install.TinkerManager;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.tencent.tinker.lib.tinker.Tinker;

import java.io.IOException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * 加载dex文件的
 */
public abstract class LoadDexApplication extends DebugApplication {


    public static final String TAG = "LoadDexApplication";
    /**
     * SharedPreferences 多进程模式
     */
    public final static int MODE_MULTI_PROCESS = 4;

    /**
     * The preferences file holding this key is named by versionName, so each app version must
     * record its digest again.
     */
    public static final String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";

    public LoadDexApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * 当前进程名以 ":mini" 结尾时快速启动
     */
    public boolean quickStart() {
        String processName = getCurProcessName(getApplication());
        // A null name, when the pid is not found, counts as a normal start.
        if (processName != null && processName.endsWith(":mini")) {
            ConditionalLogger.format("LoadDexApplication", (Object) ":mini start!");
            return true;
        }
        return false;
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        ConditionalLogger.format(TAG, (Object) "App attachBaseContext ");
        // Outside the mini process below API 21, MultiDex is also installed against the wrapped
        // Application; from API 21 the runtime loads secondary dex files itself.
        if (!quickStart() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this.getApplication());
        }

        // Runs unconditionally before the Tinker setup below, so classes from secondary dex files
        // are loadable by then.
        MultiDex.install(base);


        TinkerManager.setApplicationLike(this);

        TinkerManager.installWithReporters(this);

        Tinker.with(this.getApplication());

    }


    /**
     * 验证dex文件是否加载完成
     *
     * @param context
     */
    private boolean needWait(Context context) {
        String flag = get2thDexSHA1(context);
        ConditionalLogger.format(TAG, (Object) ("dex2-sha1 " + flag));
        // True until installFinish has written the digest that matches the current APK.
        return !context.getSharedPreferences(
                getPackageInfo(context).versionName,
                MODE_MULTI_PROCESS).
                getString(KEY_DEX2_SHA1, "").equals(flag);
    }


    /**
     * 得到第二个dex文件的 摘要值 来验证是否加载完成
     *
     * @param context
     * @return
     */
    private static String get2thDexSHA1(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        String retStr = null;
        JarFile jarFile = null;
        try {
            // Any failure, such as no manifest or no classes2.dex entry, lands in the catch and
            // leaves the result null; the jar is closed either way.
            jarFile = new JarFile(source);
            Manifest mf = jarFile.getManifest();
            Map<String, Attributes> map = mf.getEntries();
            Attributes attributes = map.get("classes2.dex");
            retStr = attributes.getValue("SHA1-Digest");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retStr;
    }


    /**
     * 加载dex 完成通知到sp
     *
     * @param context
     */
    public static void installFinish(Context context) {
        // commit writes synchronously, so the value is on disk before LoadDexActivity calls
        // System.exit; multi-process mode makes readers reload the file.
        context.getSharedPreferences(
                getPackageInfo(context).versionName,
                MODE_MULTI_PROCESS).edit()
                .putString(KEY_DEX2_SHA1, get2thDexSHA1(context)).commit();
    }


    /**
     * 得到当前进程名
     * @param cxt
     * @return
     */
    public static String getCurProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running app processes; null when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * 等待 加载dex文件的完成
     */
    public  void waitForDexopt(Context base) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(
                "com.dalvotix.bufu",
                LoadDexActivity.class.getName());
        intent.setComponent(componentName);
        // NEW_TASK is needed because base need not be an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivity(intent);
        long startWait = System.currentTimeMillis();
        long waitTime = 10 * 1000;
        // Polls every 200 ms until the digests match or at least 10,000 ms have passed; a poll at
        // 10,050 ms returns even though the digest is still missing.
        while (needWait(base)) {
            try {
                long nowWait = System.currentTimeMillis() - startWait;
                ConditionalLogger.format(TAG, (Object) ("wait ms :" + nowWait));
                if (nowWait >= waitTime) {
                    return;
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取包信息
     *
     * @param context
     * @return
     */

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ConditionalLogger.printError(TAG, e.getLocalizedMessage());
            // An empty PackageInfo has a null versionName instead of the call throwing.
            pi = new PackageInfo();
        }
        return pi;
    }

    /**
     * 注册Activity生命周期的监听
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Forwards to the wrapped Application, as this delegate cannot register callbacks itself.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }


}
