package com.galdevan.squareloyalty;

import android.app.Application;

/**
 * The app's Application. Code without a Context of its own reaches the app through getInstance().
 */
public class AppApplication extends Application {
    private static AppApplication sInstance;

    public static AppApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
