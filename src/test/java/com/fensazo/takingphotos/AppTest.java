/*
 * Shared base for the app's Robolectric tests. One translation server is started per JVM and kept
 * in a static field, so every test class reuses it, and a test that stops it must start it again.
 * The helpers drive the main looper by hand: idle() runs what is queued, and waitFor() also sleeps
 * for work on background threads. next() turns the intent an activity started into a running
 * activity of the expected class. startMain() stores its controller in mainController so that
 * tests can move main through its lifecycle.
 */
package com.fensazo.takingphotos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fensazo.takingphotos.imagepicker.cropper.CropImageActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import translation.TranslationServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric, with the translation stand-in on its port, and steps through its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static com.sun.net.httpserver.HttpServer translationServer;

    @BeforeClass
    public static void startTranslationServer() throws IOException {
        // JUnit runs this before each subclass, so the null check keeps a second class from
        // binding the port again.
        if (translationServer == null) {
            translationServer = TranslationServer.start(TranslationServer.DEFAULT_PORT);
        }
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, for work done on other threads (OCR, HTTP). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 600 rounds of 50 ms, about 30 s, then fails the assertion if the condition
        // still does not hold.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static ActivityController<MainActivity> mainController;

    static MainActivity startMain() {
        // setup() runs main through create, start, resume and visible, and idle() then runs what
        // those steps posted.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mainController.get();
    }

    /** Opens the activity that `from` started, which must be of class type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started component is checked first, so a wrong screen fails here rather than on a
        // cast. The activity is built from the same intent, so its extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void layout(RecyclerView list) {
        // Zero specs mean UNSPECIFIED. Laying the list out at 480x800 makes it bind and attach the
        // child views that getChildAt reaches.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void menu(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static Bitmap imageWithWords(String words) {
        // Draws black 64-pixel text on a white 700x160 bitmap, with the baseline 100 pixels down,
        // leaving margin above and below the words.
        Bitmap bitmap = Bitmap.createBitmap(700, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        canvas.drawText(words, 30, 100, paint);
        return bitmap;
    }

    static File save(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value, so the saved image keeps every pixel exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps an entry of the main screen, takes a photo of the words (granting the camera) or picks an
     * image of them from the gallery, and confirms the crop as it comes.
     */
    static void pickAndCrop(MainActivity main, int entryId, boolean camera, String words) throws IOException {
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(entryId).performClick();
        // The camera entry first asks for the camera permission. The grant is answered with the
        // request code main used and with 0, PERMISSION_GRANTED.
        if (camera) {
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            main.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.CAMERA}, new int[]{0});
        }
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // A camera result carries the bitmap in the data extra. A gallery result carries the file
        // URI of a saved PNG.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, camera ? new Intent().putExtra("data", imageWithWords(words))
                : new Intent().setData(Uri.fromFile(save(imageWithWords(words), "picked.png"))));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop screen runs on main's crop intent, and its result code and intent are handed
        // back to main as if the crop screen had finished.
        CropImageActivity cropActivity = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropActivity.findViewById(R.id.cropOk).performClick();
        shadow.receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
    }
}
