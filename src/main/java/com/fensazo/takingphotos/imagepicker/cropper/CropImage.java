/*
 * Builds the Intent for CropImageActivity: the constructor sets the source Uri, the setters add
 * extras, and start launches the screen for a result. The extra keys are package-private, so only
 * classes in this package read them. Without setOutputUri no output extra is put, and without
 * setMultiTouchEnabled the crop screen reads multi-touch as false.
 */
package com.fensazo.takingphotos.imagepicker.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen, which answers CROP_IMAGE_ACTIVITY_REQUEST_CODE with the output Uri as the
 * result's data.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OUTPUT = "CROP_IMAGE_EXTRA_OUTPUT";
    static final String EXTRA_MULTI_TOUCH = "CROP_IMAGE_EXTRA_MULTI_TOUCH";

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static final class ActivityBuilder {
        /**
         * Each builder has one Intent. Every setter returns this so calls can chain, and start
         * sets the target class last.
         */
        private final Intent intent = new Intent();

        private ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        /** With multi-touch, two fingers set the crop rectangle's opposite corners. */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            intent.putExtra(EXTRA_MULTI_TOUCH, multiTouchEnabled);
            return this;
        }

        /** The crop screen draws no guidelines, the one setting there is. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The crop screen crops a rectangle, the one shape there is. */
        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            intent.putExtra(EXTRA_OUTPUT, outputUri);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
