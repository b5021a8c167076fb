/*
 * Writes info-level log lines, all under one tag so they can be filtered together.
 */
package com.fensazo.takingphotos.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class L {
    private static final String TAG = "TakingPhotos";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
