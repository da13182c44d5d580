/*
 * Converts between dp, sp and px and reports screen size from DisplayMetrics. The overloads
 * without a Context, and any null Context, use the application Context.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.util.DisplayMetrics;

import com.dalvotix.bufu.activity.CustomApplication;

/**
 * 尺寸换算及屏幕宽高；不带 Context 的方法用应用的 Context
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: at density 3.0, 10.3
        // dp gives 30.9 + 0.5 = 31.4, which becomes 31.
        return (int) (dp * getMetrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The reverse of dp2px, with the same rounding.
        return (int) (px / getMetrics(context).density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // Uses scaledDensity, which includes the user's font scale, unlike the dp conversions.
        return (int) (px / getMetrics(context).scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * getMetrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        // A null Context falls back to the application Context, so these methods work where no
        // Activity is available.
        Context ctx = context == null ? CustomApplication.getAppContext() : context;
        return ctx.getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(null, dp);
    }
}
