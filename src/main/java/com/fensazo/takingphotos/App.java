/*
 * Runs once each time the process starts. UpdateMsg only sends the update request; its answer
 * arrives later through GetData's callback, so onCreate does not wait for it.
 */
package com.fensazo.takingphotos;

import android.app.Application;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import org.litepal.LitePal;

/**
 * Sets up the app-backend SDK and the LitePal store, then fetches the update data once, so the VIP and
 * settings screens have it when they open.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LitePal.initialize(this);
        GetData.getInstance(this).UpdateMsg();
    }
}
