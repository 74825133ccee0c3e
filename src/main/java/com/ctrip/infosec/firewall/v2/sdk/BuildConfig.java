package com.ctrip.infosec.firewall.v2.sdk;

/**
 * Auto-generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ctrip.infosec.firewall.v2.sdk";
  public static final String BUILD_TYPE = "release";
}
