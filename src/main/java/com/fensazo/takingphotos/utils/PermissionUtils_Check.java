/*
 * Asks for the phone-state and storage permissions, then registers the device's Android ID with
 * the server. initData starts the request and hands bindDevice to the library as the callback for
 * when every permission is granted. Each getInstance call builds a new object around the given
 * context, so nothing is kept between calls.
 */
package com.fensazo.takingphotos.utils;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.fensazo.takingphotos.MainActivity;

import okhttp3.Response;

/**
 * The permissions asked for once the service agreement is accepted, and the device binding they lead to.
 */
public class PermissionUtils_Check {
    private final Context context;

    private PermissionUtils_Check(Context context) {
        this.context = context;
    }

    public static PermissionUtils_Check getInstance(Context context) {
        return new PermissionUtils_Check(context);
    }

    public String[] getPermis() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Asks with request code 1, which MainActivity routes back here; binds at once if all are granted. */
    public void initData() {
        PermissionUtils.checkAndRequestMorePermissions(context, getPermis(), MainActivity.RESULT_ACTION_SETTING, this::bindDevice);
    }

    public void bindDevice() {
        // The ID is the per-device Settings.Secure.ANDROID_ID. Only the success answer is handled
        // here, and it is only logged.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        HttpUtils.getInstance().postBindDevice(deviceId, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Response response, Boolean bound) {
                L.i("设备绑定: " + bound);
            }
        });
    }
}
