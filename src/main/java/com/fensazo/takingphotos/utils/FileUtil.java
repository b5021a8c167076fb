/*
 * Names one fixed file in the app's internal files directory, so each new crop overwrites the last
 * one.
 */
package com.fensazo.takingphotos.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /** The cropped image that the scan and translation screens read. */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
