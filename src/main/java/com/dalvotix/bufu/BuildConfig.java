package com.dalvotix.bufu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalvotix.bufu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "_91";
    public static final int VERSION_CODE = 36;
    public static final String VERSION_NAME = "3.1.8";
    public static final boolean ENABLE_EXTRA = false;
}
