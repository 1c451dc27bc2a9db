package br.com.jc.intensivaosjcc;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "br.com.jc.intensivaosjcc";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "2.1.1";
  public static final String API_BASE_URL = System.getProperty("api.base.url", "https://api.quiz-app.example/");
  public static final HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;
  public static final String BASE_URL_REGULAMENTO = "https://quiz-app.example/apps/politica.html";
  public static final String BASE_URL_TERMO = "https://quiz-app.example/apps/termo.html";
  public static final String BASE_URL_AULAO = "http://quiz-app.example/aulao/?app=true";
  public static final int SPLASH_DELAY = 3000;
  public static final int TIME_GO_TO_SCENE_2 = 2000;
}
