package au.com.pelnovan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.au.smarttrips";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "1.0.27";
  public static final String ABOUT_TEXT = "About Voyagio";
  public static final String ABOUT_URL = "https://voyagio.example/";
  public static final String BUTTON_COLOR = "#f0662f";
  public static final String COMPANY_ID = "6";
  public static final String COMPANY_LOGO_IMAGE = "logo";
  public static final String HELP_SCREEN_PREFIX = "st";
  public static final String LOGIN_BG_IMAGE = "bg";
  public static final String LOGO_IMAGE_NAME = "logo";
  public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
  public static final int RATING_THRESHOLD = 5;
  public static final String REVIEW_URL = "market://details?id=com.mapswithme.maps.pro";
  public static final String SIDE_MENU_LOGO = "logo";
  public static final String SPLASH_FILE_NAME = "splash_st";
  public static final String SUPPORT_MAIL = "android@maps.me";
  public static final String TEXT_COLOR_PRIMARY = "#585757";
  public static final String TEXT_COLOR_SECONDARY = "#696969";
  public static final String THEME_COLOR_PRIMARY = "#144b8e";
  public static final String THEME_COLOR_SECONDARY = "#042851";
}
