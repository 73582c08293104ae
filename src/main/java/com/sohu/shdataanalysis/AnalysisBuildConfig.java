/*
 * Holds fixed build constants for the data analysis library: a debug build with version code 1 and
 * name 1.2.3.
 */
package com.sohu.shdataanalysis;

public final class AnalysisBuildConfig {
    public static final String PACKAGE_NAME = "com.sohu.shdataanalysis";
    /**
     * @deprecated For the library package name use PACKAGE_NAME
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.sohu.shdataanalysis";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.2.3";
    /**
     * Parses the literal "true", so DEBUG is always true.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
