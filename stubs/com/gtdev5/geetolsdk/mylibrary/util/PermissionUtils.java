/* Stand-in for the app-backend SDK's PermissionUtils (the SDK is not served), over the platform's permission calls. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static String[] denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    /** Answers at once when every permission is granted, else asks for the missing ones. */
    public static void checkAndRequestMorePermissions(Context context, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        String[] denied = denied(context, permissions);
        if (denied.length == 0) {
            callBack.onHasPermission();
        } else {
            requestMorePermissions(context, denied, requestCode);
        }
    }

    public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /** Tells, after a request, whether all are granted, or some were declined and may or may not be asked again. */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        String[] denied = denied(context, permissions);
        if (denied.length == 0) {
            callBack.onHasPermission();
            return;
        }
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied);
                return;
            }
        }
        callBack.onUserHasAlreadyTurnedDown(denied);
    }

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
