package dk.solribex.metricorr;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.metricorr.app.offline";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "offline";
  public static final int VERSION_CODE = 240311001;
  public static final String VERSION_NAME = "1.5.9";
  public static final String API_AUTH_BASE_URL = "https://test.com";
  public static final String API_BASE_URL = "https://test.com";
  public static final String APP_NAME = "MetriCorr Logger";
  public static final boolean EXPORTS_ENABLED = false;
  public static final String SALT = "YOUR_SALT_HERE";
  public static final boolean OFFLINE = true;
}
