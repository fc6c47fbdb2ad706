package com.Zenlelia.s3dmedimagicapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Zenlelia.s3dmedimagicapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String Base_URL = "http://203.0.113.21/App/";
  public static final int VERSION_CODE = 84;
  public static final String VERSION_NAME = "3.5.8";
}
