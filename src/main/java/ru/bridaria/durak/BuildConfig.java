package ru.bridaria.durak;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.bridaria.durak";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "19.1";
  public static final int VERSION_CODE = 191;
}
