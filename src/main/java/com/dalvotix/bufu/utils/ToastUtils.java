/*
 * Shows toasts through many public overloads that all end in one private show taking a context, a
 * message and a duration. Only showLong and showLongToast use Toast.LENGTH_LONG; every other entry
 * point is short. The private method drops empty messages and switches to the application context.
 * It then shows the toast at once on the main thread, or posts it to a main-looper Handler from
 * any other thread.
 */
package com.dalvotix.bufu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvotix.bufu.activity.CustomApplication;

/**
 * 吐司工具，一律用应用的 Context 显示，非主线程的调用转到主线程
 */
public class ToastUtils {

    /**
     * Created on the first call made off the main thread and reused afterwards.
     */
    private static Handler handler;

    public static void show(CharSequence msg) {
        show(CustomApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The resource is resolved against the application context before the text reaches the
        // private show.
        Context context = CustomApplication.getAppContext();
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        // The string is looked up on the given context, so this overload needs a non-null context.
        // The CharSequence overloads instead let a null context fall back to the application
        // context.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showShort(CharSequence msg) {
        show(msg);
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showShortToast(CharSequence msg) {
        show(msg);
    }

    public static void showLong(CharSequence msg) {
        show(CustomApplication.getAppContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(CharSequence msg) {
        showLong(msg);
    }

    /**
     * showNotice, showWarning and showError look the same on screen: each is a short toast with no
     * styling of its own.
     */
    public static void showNotice(CharSequence msg) {
        show(msg);
    }

    public static void showWarning(CharSequence msg) {
        show(msg);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void showError(Context context, CharSequence msg) {
        show(context, msg);
    }

    private static void show(Context context, final CharSequence msg, final int duration) {
        // A null or zero-length message returns here, so no empty toast is shown.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A null context falls back to CustomApplication's context; either way the toast is made
        // with the application context.
        final Context appContext = (context == null ? CustomApplication.getAppContext() : context).getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // msg and duration are final so this Runnable can capture them; the toast appears once the
        // main thread runs the post.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, msg, duration).show();
            }
        });
    }
}
