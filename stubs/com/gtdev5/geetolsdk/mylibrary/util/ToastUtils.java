/* Stand-in for the app-backend SDK's ToastUtils (the SDK is not served). */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(String text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
