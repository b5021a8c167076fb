/*
 * Keeps at most one dialog, in a static field. Showing a new dialog first closes the old one.
 */
package com.fensazo.takingphotos.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * One modal dialog at a time, shown from a layout until dissDialog().
 */
public class DialogUtils {
    private static Dialog dialog;

    public static void showDialog(Activity activity, int layout) {
        dissDialog();
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // It is not cancelable, so back or a tap outside leaves it up until dissDialog() is
        // called.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so later calls find
        // nothing to dismiss.
        dialog = null;
    }
}
