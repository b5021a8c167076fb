/*
 * Helpers for the paid features and for app info. They check whether paying can start (a pay ID is
 * present, the pay app is installed, a server switch asks for login), format prices, and build
 * version and resource strings. isRecharge reads the cached update data and the stored login flag
 * and does not ask the server.
 */
package com.fensazo.takingphotos.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.takingphotos.CodeLoginActivity;

import java.math.BigDecimal;

public class UtilsNew {
    /** Whether WeChat pay is set up in the update data. */
    public static boolean wxID(UpdateBean updateBean) {
        // Returns false for null update data as well as for an empty ID.
        return updateBean != null && !TextUtils.isEmpty(updateBean.getWxid());
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leads
            // to the false path.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether paying may go on. While switch code is on, only a logged-in user may pay: anyone else is
     * sent to log in and false is answered.
     */
    public static boolean isRecharge(String code, Context context) {
        UpdateBean update = DataSaveUtils.getInstance().getUpdate();
        // Missing update data, a missing switch list or a set login flag each let payment go on
        // without looking at the switches.
        if (update == null || update.getSwt() == null || SpUtils.getInstance().getBoolean("user_name")) {
            return true;
        }
        for (Swt swt : update.getSwt()) {
            // The first switch whose code matches and whose val1 is 1 blocks payment. A matching
            // switch with any other val1 is passed over.
            if (swt.getCode().equals(code) && swt.getVal1() == 1) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, CodeLoginActivity.class));
                return false;
            }
        }
        return true;
    }

    /** The price as shown, without trailing zeros: "19.90" shows as "19.9", "20.00" as "20". */
    public static String replace(String price) {
        // toPlainString is needed because stripTrailingZeros alone turns 20.00 into 2E+1. Empty or
        // null input gives "0", and text that BigDecimal cannot parse throws
        // NumberFormatException.
        return TextUtils.isEmpty(price) ? "0" : new BigDecimal(price).stripTrailingZeros().toPlainString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name if the package lookup fails.
            return "";
        }
    }

    public static Uri getResourcesUri(Context context, int resId) {
        // Builds an android.resource URI made of the scheme, then the package name, then the
        // numeric resource id.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
