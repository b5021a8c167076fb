/*
 * Checks what the app shows at start. While main is only created, it shows a dialog and does not
 * react to the camera entry. Once main is started, resumed and visible, idling closes the dialog,
 * and the main screen's visible texts and drawer titles are printed and checked.
 */
package com.fensazo.takingphotos;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    /** The README's start command: starts the app and prints what its main screen shows. */
    @Test
    public void startShowsMainScreenOnceTheTokenArrives() {
        // Only create() runs here, so main has not yet reached start or resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.scan_text_by_camera_ll).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Finishing the lifecycle and idling lets the token reply arrive and close the dialog.
        controller.start().resume().visible();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StringBuilder shown = new StringBuilder();
        print(main.findViewById(R.id.drawer_layout), shown);
        NavigationView navigationView = main.findViewById(R.id.nav_view);
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            shown.append("\n[drawer] ").append(navigationView.getMenu().getItem(i).getTitle());
        }
        System.out.println(shown);
        assertTrue(shown.toString().contains("拍照识字"));
        assertTrue(shown.toString().contains("[drawer] 登录"));
    }

    private static void print(View view, StringBuilder shown) {
        // Hidden TextViews are skipped, and other views are walked depth first when they are
        // ViewGroups.
        if (view instanceof TextView && view.isShown()) {
            shown.append("\n").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
