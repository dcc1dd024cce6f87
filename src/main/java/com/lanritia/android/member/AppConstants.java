/*
 * Fixes build facts for a release build of the brand flavor: debug and beta off, version 5.9.1
 * with code 591, and default mode 0.
 */
package com.lanritia.android.member;

public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.lanritia.android.member";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brand";
  public static final int VERSION_CODE = 591;
  public static final String VERSION_NAME = "5.9.1";
  public static final boolean IS_BETA = false;
  /**
   * DEFAULT_MODE is a boxed Integer, so == against another Integer compares identity rather than
   * value.
   */
  public static final Integer DEFAULT_MODE = 0;
}
