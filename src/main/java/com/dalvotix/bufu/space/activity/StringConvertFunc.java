package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.FileSizeUtil;

import rx.c.p;

    /**
     * Stateless shared instance. The input must be a String, otherwise the cast throws
     * ClassCastException.
     */
    final class StringConvertFunc implements p {
        private static final StringConvertFunc INSTANCE = new StringConvertFunc();

        private StringConvertFunc() {
        }

        public static p getInstance() {
            return INSTANCE;
        }

        @Override
        public Object a(Object cacheSize) {
            return FileSizeUtil.formatDirSize((String) cacheSize);
        }
    }
