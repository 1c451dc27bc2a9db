/*
 * Holds app-wide state for the process. onCreate starts crash reporting, analytics, push
 * notifications and app-event logging, and stores this object for getInstance. The logged-in
 * Session and Internauta are cached in memory and saved to one private preferences file: setters
 * write through at once, getters load from preferences on first read. logout empties both caches
 * and that whole file. The onboarding flag lives in a separate file, so logout leaves it alone.
 * Game counters are memory-only and are reset together by clearGame.
 */
package br.com.jc.intensivaosjcc;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;
import br.com.jc.intensivaosjcc.model.Session;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

/**
 * Classe controladora da aplicação.
 * <br/><br/>
 * Acessível pelo padrão Singleton através de {@link #getInstance()}.
 */
public class AppController extends Application {

    /**
     * Set to the running Application in onCreate, so code without a Context can reach the shared
     * state through getInstance.
     */
    private static AppController mInstance;

    /**
     * Key and file name for the onboarding flag, kept apart from PREFS_NAME so that logout's clear
     * does not reset it.
     */
    private static final String KEY_ONBOARDING = "3a8aff18531ce434f41d6fe6c452602b";
    private static final String PREFS_ONBOARDING = "5f53895a89920e9456604592f7480af2";
    /**
     * Preferences file shared by Session and Internauta; logout clears every entry in it.
     */
    private static final String PREFS_NAME = "4d9b4106cc0121e7c844a10d14932627";

    private Session mSession;

    private Internauta mInternauta;

    /**
     * -1 means no question has been selected yet; clearGame puts this value back.
     */
    private int currentQuestionIndex = -1;

    private KnowledgeArea knowledgeArea = null;

    /**
     * Running totals that only grow through the add methods and return to zero only in clearGame.
     */
    private int totalAcertos;

    private int totalErros;

    private int totalPontos;

    private int progress;

    /**
     * Synchronized so that concurrent callers all see the same stored instance.
     */
    public static synchronized AppController getInstance() {
        if (mInstance == null) {
            mInstance = new AppController();
        }

        return mInstance;
    }

    private static Tracker sTracker;
    private static GoogleAnalytics sAnalytics;

    /**
     * sAnalytics is only assigned in onCreate, so this must not be called before the Application
     * has been created.
     */
    public synchronized Tracker getDefaultTracker() {
        if (sTracker == null) {
            // Built once from the XML tracker configuration and reused on every later call.
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can already be loaded
        // when startup code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts first so that failures in the remaining startup steps are
        // reported too.
        Fabric.with(this, new Crashlytics());

        sAnalytics = GoogleAnalytics.getInstance(this);

        mInstance = this;

        // Notifications that arrive while the app is in the foreground still appear as system
        // notifications, and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        AppEventsLogger.activateApp(this);
    }

    /**
     * The session must be non-null, because it is saved to preferences right away.
     */
    public void setSession(Session session) {
        this.mSession = session;
        this.mSession.saveToPreferences(getSharedPreferences(PREFS_NAME, MODE_PRIVATE));
    }

    public Session getSession() {
        // Loaded only on the first read after a process start or a logout; later reads return the
        // cached object.
        if (mSession == null) {
            mSession = Session.loadFromPreferences(getSharedPreferences(PREFS_NAME, MODE_PRIVATE));
        }
        return mSession;
    }

    public void setInternauta(Internauta internauta) {
        this.mInternauta = internauta;
        this.mInternauta.saveToPreferences(getSharedPreferences(PREFS_NAME, MODE_PRIVATE));
    }

    public Internauta getInternauta() {
        if (mInternauta == null) {
            mInternauta = Internauta.loadFromPreferences(getSharedPreferences(PREFS_NAME, MODE_PRIVATE));
        }
        return mInternauta;
    }

    public void logout() {
        mSession = null;
        mInternauta = null;
        // commit writes synchronously, so the cleared file is on disk before the Facebook login is
        // ended.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().clear().commit();

        LoginManager.getInstance().logOut();
    }

    public void setSeeOnBoarding(boolean seen) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_ONBOARDING, MODE_PRIVATE).edit();

        editor.putBoolean(KEY_ONBOARDING, seen);
        // apply saves asynchronously; reads in this process see the new value at once.
        editor.apply();
    }

    public boolean getSeeOnBoarding() {
        return getSharedPreferences(PREFS_ONBOARDING, MODE_PRIVATE)
                .getBoolean(KEY_ONBOARDING, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    public void setCurrentQuestionIndex(int currentQuestionIndex) {
        this.currentQuestionIndex = currentQuestionIndex;
    }

    public KnowledgeArea getKnowledgeArea() {
        return knowledgeArea;
    }

    public void setKnowledgeArea(KnowledgeArea knowledgeArea) {
        this.knowledgeArea = knowledgeArea;
    }

    public void addAcertos(int valor) {
        totalAcertos += valor;
    }

    public void addErros(int valor) {
        totalErros += valor;
    }

    public void addPontos(int valor) {
        totalPontos += valor;
    }

    public int getTotalAcertos() {
        return totalAcertos;
    }

    public int getTotalErros() {
        return totalErros;
    }

    public int getTotalPontos() {
        return totalPontos;
    }

    /**
     * Limpar todas as variáveis de GAME e setar para seu valor original
     */
    public void clearGame() {
        // Restores every game field to its start value: no area, index -1, and all counters and
        // progress at zero.
        knowledgeArea = null;
        currentQuestionIndex = -1;
        totalAcertos = 0;
        totalPontos = 0;
        totalErros = 0;
        progress = 0;
    }

}
