/*
 * Default LogPrinter, created lazily by LogConfig.getPrinter when no printer was set; each method
 * forwards tag and message unchanged to the android.util.Log call of the same level, so output
 * goes to logcat.
 */
package com.dalvotix.bufu.utils.log;

import android.util.Log;

/**
 * 默认日志输出，使用android.util.Log
 */
class AndroidLogPrinter implements LogPrinter {

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }
}
