/*
 * Wraps the private app_config preferences file. Every getInstance call builds a new wrapper over
 * the same file, so instances hold no state of their own.
 */
package com.fensazo.takingphotos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in SharedPreferences.
 */
public class AppConfig {
    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    /**
     * A key that was never stored reads as 0.
     */
    public int getConfigInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * apply writes to disk in the background, but later reads through these preferences see the
     * value at once.
     */
    public void setConfig(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setConfigBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
