package com.ctrip.ebk.ctcommon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ctrip.ebk.ctcommon";
  public static final String BUILD_TYPE = "release";
}
