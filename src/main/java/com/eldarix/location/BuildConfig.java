package com.eldarix.location;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldarix.location";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eldarix";
  public static final int VERSION_CODE = 300;
  public static final String VERSION_NAME = "3.0.0";
}
