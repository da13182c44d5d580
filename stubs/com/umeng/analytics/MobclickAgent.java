/*
 * Stand-in for the Umeng analytics SDK (usage statistics service, not available here): holds only
 * the members the app calls. Nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void enableEncrypt(boolean enabled) {
    }
}
