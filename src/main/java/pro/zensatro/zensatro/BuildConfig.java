package pro.zensatro.zensatro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pro.zensatro.ds50";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  public static final String HOST = System.getProperty("zensatro.host", "https://backend.example/");
  public static final Boolean IS_BRENDING = true;
  public static final int BRENDING_EVENT_ID = 312;
  public static final int BRENDING_ORG_ID = 0;
  public static final Boolean IS_CRASHLYTICS_ENABLED = BuildConfig.IS_BRENDING;
  public static final Boolean IS_TRACKING_ENABLED = BuildConfig.IS_CRASHLYTICS_ENABLED;
}
