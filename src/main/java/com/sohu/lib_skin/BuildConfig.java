package com.sohu.lib_skin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.lib_skin";
  public static final String BUILD_TYPE = "release";
}
