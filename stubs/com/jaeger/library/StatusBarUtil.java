/* Stand-in for the StatusBarUtil library (not served): colours the status bar or makes it translucent. */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {
    private static final int DEFAULT_ALPHA = 112;

    /** Colours the status bar, darkened by statusBarAlpha (0 keeps the colour as it is). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        float keep = 1 - statusBarAlpha / 255f;
        setStatusBarColor(activity, Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }

    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, DEFAULT_ALPHA);
    }

    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        // Only tints the bar with translucent black; unlike StatusBarUtil, it does not let the
        // content draw under the status bar.
        setStatusBarColor(activity, Color.argb(statusBarAlpha, 0, 0, 0));
    }

    private static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
