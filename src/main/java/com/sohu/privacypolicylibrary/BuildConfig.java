package com.sohu.privacypolicylibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.privacypolicylibrary";
  public static final String BUILD_TYPE = "release";
}
