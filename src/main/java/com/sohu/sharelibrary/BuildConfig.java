package com.sohu.sharelibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sohu.sharelibrary";
    public static final String BUILD_TYPE = "release";
}
