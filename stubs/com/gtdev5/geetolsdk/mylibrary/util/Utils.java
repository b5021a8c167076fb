/* Stand-in for the app-backend SDK's Utils (the SDK is not served): holds the app context and the login. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.text.TextUtils;

public class Utils {
    private static Context context;

    /** Called once at the app's start, before any other part of the SDK is used. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Stores who is logged in; ("", "", "") logs out. */
    public static void setLoginInfo(String phoneNumber, String userId, String token) {
        SpUtils sp = SpUtils.getInstance();
        sp.putString("phone_number", phoneNumber);
        sp.putString("user_id", userId);
        sp.putString("user_token", token);
        sp.putBoolean("user_name", !TextUtils.isEmpty(phoneNumber));
    }
}
