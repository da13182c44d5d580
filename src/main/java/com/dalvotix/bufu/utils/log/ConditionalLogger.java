/*
 * Static loggers that write straight to android.util.Log, bypassing the shared LogDelegate, and
 * log nothing when ServerConfig.getCurrentEnv() returns 2. Each level passes its message through
 * format before writing.
 */
package com.dalvotix.bufu.utils.log;

import android.util.Log;

import com.dalvotix.bufu.tools.ServerConfig;

public class ConditionalLogger extends Logger {

    public static void info(String tag, String message, Object... args) {
        if (ServerConfig.getCurrentEnv() != 2) {
            Log.i(tag, format(message, args));
        }
    }

    public static void verbose(String tag, String message, Object... args) {
        if (ServerConfig.getCurrentEnv() != 2) {
            Log.v(tag, format(message, args));
        }
    }

    public static void debug(String tag, String message, Object... args) {
        if (ServerConfig.getCurrentEnv() != 2) {
            Log.d(tag, format(message, args));
        }
    }

    public static void warn(String tag, String message, Object... args) {
        if (ServerConfig.getCurrentEnv() != 2) {
            Log.w(tag, format(message, args));
        }
    }

    public static void error(String tag, String message, Object... args) {
        if (ServerConfig.getCurrentEnv() != 2) {
            Log.e(tag, format(message, args));
        }
    }

    private static String format(String format, Object... args) {
        // With no arguments the message is used as is, so a literal % needs no escaping; otherwise
        // String.format applies, e.g. ("took %d ms", 12) gives "took 12 ms".
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
