/*
 * Holds fixed build constants for the share SDK: debugging off, release build, empty suffix,
 * version code 2 named "2.0".
 */
package com.sohu.snssharesdk;

public final class SdkConfig {

    public static final boolean debug = false;

    public static final String libraryPackage = "com.sohu.snssharesdk";

    public static final String buildType = "release";

    public static final String buildSuffix = "";

    public static final int versionCode = 2;

    public static final String versionName = "2.0";
}
