/*
 * Runs once per process before any activity starts. It stores the application context in a static
 * field and opens the preference store with it, so static helpers such as DeviceUtils can reach
 * resources.
 */
package com.zenvizo.xtreamproiptv;

import android.app.Application;
import android.content.Context;

import com.zenvizo.xtreamproiptv.prefs.PreferenceStore;

/**
 * Opens the settings store at start and holds the app context for the helpers that are called
 * without one.
 */
public final class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this.getApplicationContext();
        PreferenceStore.instance.openPreferences(context);
    }

    public static Context getContext() {
        return context;
    }
}
