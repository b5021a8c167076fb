/*
 * One picker keeps the last callback and the crop flag between starting an activity and getting
 * its result, so the same instance must receive the forwarded calls. When the camera permission is
 * granted after the request, startCamera runs again with the stored callback. A camera or gallery
 * result yields a Uri that goes to onPickImage. With cropping on, cropConfig then adjusts a
 * builder and the crop screen is started with that Uri. The crop result later comes back under
 * CropImage's request code and goes to onCropImage.
 */
package com.fensazo.takingphotos.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fensazo.takingphotos.imagepicker.cropper.CropImage;

import java.io.File;

/**
 * Takes a photo or picks an image from the gallery and, with cropping on, sends it through the crop
 * screen. The activity hands its results and permission results on to onActivityResult and
 * onRequestPermissionsResult.
 */
public class ImagePicker {
    /**
     * 0x101, 0x102 and 0x103 are 257, 258 and 259, which differ from the crop screen's code 203,
     * so onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CAMERA = 0x101;
    private static final int REQUEST_GALLERY = 0x102;
    private static final int REQUEST_CAMERA_PERMISSION = 0x103;
    private boolean cropImage;
    private Callback callback;

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    /** Asks for the camera permission first when it is not granted yet. */
    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, since only CAMERA is requested. A denial does
        // nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera(activity, callback);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled activity, or a result that arrives before any start call set a callback,
        // stops here, so no callback runs.
        if (resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        Uri imageUri;
        if (requestCode == REQUEST_CAMERA) {
            // The camera hands back a thumbnail, which the activity saved as pickImageResult.jpeg in
            // its external cache before handing the result on.
            imageUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "pickImageResult.jpeg"));
        } else if (requestCode == REQUEST_GALLERY) {
            imageUri = data.getData();
        } else {
            // Any other request code is ignored.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                callback.onCropImage(data.getData());
            }
            return;
        }
        // onPickImage runs before cropping starts, so it always gets the uncropped image.
        callback.onPickImage(imageUri);
        if (cropImage) {
            CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
            // cropConfig can set the output Uri and the other options before start. By default it
            // changes nothing.
            callback.cropConfig(builder);
            builder.start(activity);
        }
    }

    /**
     * Only onPickImage must be implemented; the other two do nothing unless overridden.
     */
    public abstract static class Callback {
        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }
}
