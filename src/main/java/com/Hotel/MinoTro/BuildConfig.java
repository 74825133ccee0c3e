package com.Hotel.MinoTro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Hotel.MinoTro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "00";
  public static final int VERSION_CODE = 54000;
  public static final String VERSION_NAME = "5.40.0";
  public static final String LOGIN_URL_FAT = "https://accounts.fat466.qa.nt.internal.example/H5Login/Account/NonUserLogin";
  public static final String LOGIN_URL = "https://accounts.hotelapp.example/H5Login/Account/NonUserLogin";
  public static final String LOGIN_URL_UAT = "https://accounts.uat.qa.nt.internal.example/H5Login/Account/NonUserLogin";
  public static final String API_BASE_URL_FAT2 = "http://m.minotro.fat2.qa.nt.internal.example/Hotel-Supplier-MinoTroAPP/";
  public static final String API_BASE_URL_FAT38 = "http://m.minotro.fat38.qa.nt.internal.example/Hotel-Supplier-MinoTroAPP/";
  public static final String API_BASE_URL_SYT = "http://syt.internal.example/Hotel-Supplier-MinoTroAPP/";
  public static final String API_BASE_URL = "https://m-minotro.hotelapp.example/Hotel-Supplier-MinoTroAPP/";
  public static final String API_BASE_URL_UAT = "http://minotro.uat.qa.nt.internal.example/Hotel-Supplier-MinoTroAPP/";
  public static final String ARCH = "64bit";
  public static final String APP_VERSION = "5.40.0";
  public static final String PATCH_VERSION = "870.000";
  public static final String IS_BETA = "false";
  public static final String DOWNLOAD_URL = "https://m-minotro.hotelapp.example/Hotel-Supplier-MinoTroAPP/Download/Download.aspx";
  public static final String SOA_API_URL_FAT = "http://m.fat.qa.example/restapi/soa2/";
  public static final String WEB_URL_FAT = "http://m.fat.qa.example/";
  public static final String SOA_API_URL = "https://m.hotelapp.example/restapi/soa2/";
  public static final String WEB_URL = "https://m.hotelapp.example/";
  public static final String SOA_API_URL_UAT = "http://m.uat.qa.example/restapi/soa2/";
  public static final String WEB_URL_UAT = "http://m.uat.qa.example/";
}
