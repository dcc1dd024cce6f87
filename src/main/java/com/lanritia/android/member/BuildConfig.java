package com.lanritia.android.member;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lanritia.android.member";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "baidu";
    public static final int VERSION_CODE = 414;
    public static final String VERSION_NAME = "4.1.4";
    // Fields from build type: release
    public static final boolean LOG_DEBUG = false;
}
