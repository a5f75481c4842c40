package com.renbevia.casino;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  
  public static final String APPLICATION_ID = "com.vbet.casino.app";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR = "vbet";
  
  public static final int VERSION_CODE = 29;
  
  public static final String VERSION_NAME = "1.0.29";
}
