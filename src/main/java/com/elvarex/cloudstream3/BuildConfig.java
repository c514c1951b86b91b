package com.elvarex.cloudstream3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.versestream.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "stable";

  public static final int VERSION_CODE = 92;

  public static final String VERSION_NAME = "2.0";

  public static final long BUILD_DATE = 1796592593253L;

  public static final String MAL_KEY = "null";

  public static final String ANILIST_KEY = "null";

  public static final String SIMKL_CLIENT_ID = "null";

  public static final String SIMKL_CLIENT_SECRET = "null";

  public static final String RAZORPAY_KEY_ID = "YOUR_RAZORPAY_KEY_ID";
}
