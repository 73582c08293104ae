package com.tencent.qapmsdk;

public final class BuildConfig {
  
  public static final String APPLICATION_ID = "com.tencent.qapmsdk";

  
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
  
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.6.3.4-pub";
  
  public static final String URL_DOMAIN = "https://qapm.qq.com";
  
  public static final int SDK_TYPE = 0;
}
