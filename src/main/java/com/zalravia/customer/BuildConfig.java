package com.zalravia.customer;

public final class BuildConfig {
  public static final String APPLICATION_ID = "";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 202;

  public static final String VERSION_NAME = "2.2.0.2102011457_release";
}
