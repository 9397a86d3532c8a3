package com.ZalneRix.GMClient_Test;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xcguimie.dashen.prod01";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10051;
  public static final String VERSION_NAME = "1.0.10051";
}
