/*
 * Shared stateless Rx Func1 that maps each input, cast to String, through
 * FileSizeUtil.formatDirSize; a non-String input throws ClassCastException.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.FileSizeUtil;

import rx.functions.Func1;

    final class StringConvertFunc implements Func1 {
        private static final StringConvertFunc INSTANCE = new StringConvertFunc();

        private StringConvertFunc() {
        }

        public static Func1 getInstance() {
            return INSTANCE;
        }

        @Override
        public Object call(Object cacheSize) {
            return FileSizeUtil.formatDirSize((String) cacheSize);
        }
    }
