/*
 * Gives the installed APK's path for patch merging, and opens the system installer for a package
 * file.
 */
package com.dalvotix.bufu.tools.bsdiff;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装包：当前安装包的路径（差分合成用）和打开安装界面
 */
public class ApkUtils {

    public static String getSourceApkPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because the context may be an application context, which can start an activity
        // only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
