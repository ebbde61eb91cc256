/*
 * Holds build-time constants, mostly strings, that AppProductManager.createDefaultProduct turns
 * into the default AppProduct. It reads the port with Integer.valueOf and the module switches with
 * Boolean.parseBoolean.
 */
package com.sytatia.escode;

/**
 * Build-time configuration values.
 */
public final class AppBuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String CIRCLE_MODULE_ENABLED = "true";
  public static final String FLAVOR = "";
  public static final String GUEST_USER_NAME = "guestGJKouQiangYX";
  public static final String NEWS_MODULE_ENABLED = "true";
  public static final String PACKAGE_NAME = "com.tellenix.gjkouqiangyixue";
  public static final String PRODUCT_CN_NAME = "口腔医学高级职称";
  /**
   * Equals AppProductManager.DEFAULT_PRODUCT_TYPE, so the product built from these values counts
   * as the default one in isDefaultAppProduct and isDefaultProduct.
   */
  public static final String PRODUCT_TYPE = "GAOJIKOUQIANGYIXUE";
  public static final String SERVER_PORT = "10080";
  public static final String RUNTIME_MODE = "runtime";
  public static final String VERSION_NAME = "3.3.01";
  /**
   * May be "true" only while VITAMIO_LIB_EXISTS is true, or createDefaultProduct throws.
   */
  public static final String VIDEO_MODULE_ENABLED = "false";
  public static final boolean VITAMIO_LIB_EXISTS = Boolean.parseBoolean("true");
  public static final int VERSION_CODE = 3301;
}
