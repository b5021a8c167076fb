/*
 * Covers text recognition from the main screen. A camera photo or a gallery image goes through the
 * crop screen into DiscernResultActivity, whose result must match the drawn words and be stored in
 * history. Other tests check that cancelling at either step goes no further and that the crop
 * writes exactly the chosen rectangle to FileUtil's save file. They also check that an unreadable
 * save file shows a failure toast and stores nothing.
 */
package com.fensazo.takingphotos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.fensazo.takingphotos.bean.ScanHistoryBean;
import com.fensazo.takingphotos.imagepicker.cropper.CropImageActivity;
import com.fensazo.takingphotos.imagepicker.cropper.CropImageView;
import com.fensazo.takingphotos.utils.FileUtil;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTest {
    private static void scan(boolean camera, String words) throws Exception {
        MainActivity main = startMain();
        pickAndCrop(main, camera ? R.id.scan_text_by_camera_ll : R.id.scan_text_by_image_ll, camera, words);
        DiscernResultActivity result = next(main, DiscernResultActivity.class);
        // Recognition runs off the main thread, and the placeholder text stays until it returns.
        waitFor(() -> !text(result, R.id.discernResult).equals("识别中..."));
        assertEquals(words, text(result, R.id.discernResult));
        // The same text is stored as history row 0.
        assertEquals(words, DataSupport.findAll(ScanHistoryBean.class).get(0).getResult());
    }

    @Test
    public void scanPhotoFromCamera() throws Exception {
        scan(true, "HELLO CAMERA");
    }

    @Test
    public void scanImageFromGallery() throws Exception {
        scan(false, "GALLERY WORDS");
    }

    /** Picks the image from the gallery through the scan entry and opens the crop screen. */
    private static CropImageActivity openCrop(MainActivity main, File image) {
        main.findViewById(R.id.scan_text_by_image_ll).performClick();
        ShadowActivity shadow = shadowOf(main);
        // The gallery result is a file URI. The crop intent that main starts next is run as a real
        // activity.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return Robolectric.buildActivity(CropImageActivity.class, shadow.getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void cancellingCameraOrCropStartsNothing() throws Exception {
        MainActivity main = startMain();
        ShadowActivity shadow = shadowOf(main);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.scan_text_by_camera_ll).performClick();
        // Cancelling the camera starts no crop, and the next started activity checked is still the
        // capture intent.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());

        CropImageActivity crop = openCrop(main, save(imageWithWords("WORDS"), "p.png"));
        crop.findViewById(R.id.cropCancel).performClick();
        // The cancelled crop result goes back to main, so nothing is recognised and history stays
        // empty.
        shadow.receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(CropImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(DataSupport.findAll(ScanHistoryBean.class).isEmpty());
    }

    @Test
    public void cropWritesTheChosenRectangle() throws Exception {
        // A 200x100 red image whose right half, from x = 100, is painted blue.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(image).drawRect(100, 0, 200, 100, blue);
        MainActivity main = startMain();
        CropImageActivity crop = openCrop(main, save(image, "two.png"));
        ((CropImageView) crop.findViewById(R.id.cropImageView)).setCropRect(new Rect(120, 10, 180, 90));
        // The rectangle set just above, x 120..180 and y 10..90, lies wholly in the blue half, so
        // the saved crop is 60 by 80 and entirely blue.
        crop.findViewById(R.id.cropOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(FileUtil.getSaveFile(main).getPath());
        assertEquals(60, cropped.getWidth());
        assertEquals(80, cropped.getHeight());
        // The centre pixel (30, 40) is tested with loose bounds to allow for small colour changes
        // on saving.
        int pixel = cropped.getPixel(30, 40);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    @Test
    public void failedRecognitionIsToldAndSavesNothing() throws Exception {
        startMain();
        // Bytes that are not an image are written where the crop would put its output. The result
        // screen is then started with no intent and reads that file.
        try (FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(RuntimeEnvironment.getApplication()))) {
            out.write("not an image".getBytes());
        }
        Robolectric.buildActivity(DiscernResultActivity.class).setup().get();
        // The failure toast comes back from recognition off the main thread, so the test waits for
        // it.
        waitFor(() -> toast() != null);
        assertTrue(toast().startsWith("识别失败"));
        assertTrue(DataSupport.findAll(ScanHistoryBean.class).isEmpty());
    }
}
