package com.quametra;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int NOTIFICATION_ID = 201;
  public static final String APPLICATION_ID = "com.quametra";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "2.5";
}
