/* Stand-in for the app-backend SDK's SpUtils (the SDK is not served): SharedPreferences by key. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the "gt_sdk" preferences of the context Utils.init stored; missing strings read
 * as "", missing booleans as false.
 */
public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return Utils.getContext().getSharedPreferences("gt_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
