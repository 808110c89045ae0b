/*
 * Runs once per process, before any activity, and saves the application context in a static field
 * so that getContext works from any class afterwards.
 */
package com.pelvivan.pioneernewspaper;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

/**
 * Keeps the application context for code that has none at hand, and starts OneSignal, which reads
 * its app id from the manifest's meta-data.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OneSignal.startInit(this).init();
    }

    /**
     * Gives null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
