/*
 * Drives the account and drawer features of the main screen from end to end. It covers phone-code
 * login and logout, the drawer pages and update check, the service agreement with the permission
 * and binding steps after it, feedback, and the back key. Each test starts a fresh MainActivity,
 * follows the intents it starts with next(), and reads results from toasts, dialogs and the
 * records HttpUtils keeps of sent codes and bound devices. Binding checks compare the bound-device
 * count before and after, because earlier tests may already have added to it.
 */
package com.fensazo.takingphotos;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fensazo.takingphotos.feedback.SuggestListActivity;
import com.fensazo.takingphotos.ppua.BrowserActivity;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * Sets the field's text directly rather than typing keys.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void logInWithTheSentCodeThenLogOut() {
        MainActivity main = startMain();
        menu(main, R.id.menu_log_in);
        CodeLoginActivity login = next(main, CodeLoginActivity.class);
        // Login with an empty phone field is refused before any request is sent.
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入手机号", toast());
        type(login, R.id.phoneEdit, "13812345678");
        // idle() lets the queued reply run before the toast is read.
        login.findViewById(R.id.getCodeBtn).performClick();
        idle();
        assertEquals("验证码已发送", toast());
        type(login, R.id.codeEdit, "wrong");
        login.findViewById(R.id.loginBtn).performClick();
        idle();
        assertEquals("验证码错误", toast());
        // getSentCode returns the code recorded for this number, so only the right code completes
        // login and finishes the screen.
        type(login, R.id.codeEdit, HttpUtils.getInstance().getSentCode("13812345678"));
        login.findViewById(R.id.loginBtn).performClick();
        idle();
        assertTrue(login.isFinishing());

        // Main is paused and resumed before the drawer is read, as happens when the login screen
        // closes over it. The title then shows the number masked as 138****5678.
        mainController.pause().resume();
        NavigationView navigationView = main.findViewById(R.id.nav_view);
        assertEquals("138****5678", navigationView.getMenu().findItem(R.id.menu_log_in).getTitle());
        menu(main, R.id.menu_log_out2);
        assertEquals("退出登录成功", toast());
        assertEquals("登录", navigationView.getMenu().findItem(R.id.menu_log_in).getTitle());
        // A second logout, with nobody logged in, only shows a toast.
        menu(main, R.id.menu_log_out2);
        assertEquals("您还未登录", toast());
    }

    @Test
    public void drawerOpensAboutThePagesAndTheUpdateCheck() {
        MainActivity main = startMain();
        menu(main, R.id.menu_about_us);
        assertEquals("v1.0", text(next(main, AboutActivity.class), R.id.aboutVersion));
        menu(main, R.id.menu_privacy_policy);
        BrowserActivity page = next(main, BrowserActivity.class);
        assertEquals("隐私政策", text(page, R.id.browserTitle));
        // The privacy page loads its address into the WebView. The user agreement opens the same
        // browser screen under another title.
        assertEquals("https://docs.example/app/privacy_policy.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        menu(main, R.id.menu_user_agreement);
        assertEquals("用户协议", text(next(main, BrowserActivity.class), R.id.browserTitle));
        menu(main, R.id.menu_update_app);
        assertEquals("当前已是最新版本~", toast());
    }

    @Test
    public void agreementAskedUntilAcceptedThenPermissionsThenBinding() {
        MainActivity main = startMain();
        // yszc_bj covers the screen until the agreement is accepted, and tapping it opens the
        // agreement prompt.
        View overlay = main.findViewById(R.id.yszc_bj);
        overlay.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        Spanned content = (Spanned) ((TextView) prompt.findViewById(R.id.sa_content)).getText();
        // The prompt text holds clickable spans, and the second span opens the user agreement
        // page.
        content.getSpans(0, content.length(), ClickableSpan.class)[1].onClick(null);
        assertEquals("用户协议", text(next(main, BrowserActivity.class), R.id.browserTitle));
        // Disagreeing keeps the overlay. Tapping the overlay again builds a new dialog rather than
        // showing the old one again.
        prompt.findViewById(R.id.sa_disagree).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.sa_agree).performClick();
        // Accepting hides the overlay and at once starts the permission request, made with code 1.
        assertEquals(View.GONE, overlay.getVisibility());

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // The count is taken before the grant, so exactly one bind caused by this result can be
        // checked.
        int bound = HttpUtils.getInstance().getBoundDevices().size();
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, here for both permissions.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        idle();
        assertEquals(bound + 1, HttpUtils.getInstance().getBoundDevices().size());
    }

    @Test
    public void decliningAPermissionShowsTheTip() {
        MainActivity main = startMain();
        main.findViewById(R.id.yszc_bj).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sa_agree).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // While a rationale should be shown, denial leads to the tip, whose OK button asks again.
        for (String permission : request.requestedPermissions) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // A result of -1 is PERMISSION_DENIED, here for both permissions.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1, -1});
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("授予权限能使数据绑定手机哦，点击确定继续授权", ((TextView) tip.findViewById(R.id.dialog_tv_text)).getText().toString());
        tip.findViewById(R.id.dialog_bt_ok).performClick();
        // A new request object shows that the permissions were asked for again.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());

        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1, -1});
        int bound = HttpUtils.getInstance().getBoundDevices().size();
        // Dismissing the tip still binds the device, once.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_dis).performClick();
        idle();
        assertEquals(bound + 1, HttpUtils.getInstance().getBoundDevices().size());

        // Without a rationale, OK sends the user to the app's system settings page instead of
        // asking again.
        for (String permission : request.requestedPermissions) {
            shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1, -1});
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // Coming back from settings with RESULT_CANCELED, but with the permissions now granted,
        // binds the device a second time.
        shadowOf(main).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(bound + 2, HttpUtils.getInstance().getBoundDevices().size());
    }

    @Test
    public void feedbackIsSentAndListed() {
        // The feedback screen is started on its own, without main. idle() lets the work it queued
        // at start finish before the list is counted.
        SuggestListActivity feedback = Robolectric.buildActivity(SuggestListActivity.class).setup().get();
        idle();
        ListView list = feedback.findViewById(R.id.suggestList);
        int before = list.getAdapter().getCount();
        // Sending with an empty field is refused with a toast and adds nothing.
        feedback.findViewById(R.id.sendBtn).performClick();
        assertEquals("请输入反馈内容", toast());
        for (String text : new String[]{"识别很准", "希望支持更多语言"}) {
            type(feedback, R.id.suggestEdit, text);
            feedback.findViewById(R.id.sendBtn).performClick();
            idle();
        }
        assertEquals(before + 2, list.getAdapter().getCount());
        // New entries are appended, so the last one sent sits at position before + 1.
        assertEquals("希望支持更多语言", list.getAdapter().getItem(before + 1));
    }

    /** Lets the drawer's slide run: Robolectric draws no frames by itself. */
    private static void frames(View view) {
        // The canvas matches the view's size. Thirty rounds of 50 ms move the clock 1.5 s, drawing
        // after each round so the drawer's slide steps forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            view.draw(canvas);
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksForASecondPress() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // userCenter opens the drawer from the start edge.
        main.findViewById(R.id.userCenter).performClick();
        frames(main.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the drawer is open, the first back press only closes it and shows no toast. The
        // next press asks for a second press to quit.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        frames(main.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(toast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
    }
}
