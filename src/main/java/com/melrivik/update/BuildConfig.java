package com.melrivik.update;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.melrivik.update";
  public static final String BUILD_TYPE = "pre";
}
