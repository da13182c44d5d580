/*
 * Null-tolerant string checks and stack-trace rendering for the log package.
 */
package com.dalvotix.bufu.utils.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * 工具类
 * <p/>
 */
final class LogHelper {

    private LogHelper() {
    }

     static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

     static boolean isEmpty(CharSequence[] array) {
        return array == null || array.length == 0;
    }

     /**
      * Compares character by character, so a String and a StringBuilder holding the same text are
      * equal; two nulls are equal, one null is not.
      */
     static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

     static String getStackTrace(Throwable throwable) {
        if (throwable != null) {
            Throwable temp = throwable;
            // Walks the cause chain first: if any cause is an UnknownHostException, the whole
            // trace is suppressed and the result is empty.
            while (temp != null) {
                if (temp instanceof UnknownHostException) {
                    return "";
                }
                temp = temp.getCause();
            }
            // Otherwise the full trace, causes included, is printed into a string; a null
            // throwable also gives the empty string.
            StringWriter trace = new StringWriter();
            PrintWriter pw = new PrintWriter(trace);
            throwable.printStackTrace(pw);
            pw.flush();
            return trace.toString();
        }

        return "";
    }

}
