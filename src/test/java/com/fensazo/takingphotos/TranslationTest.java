/*
 * Tests the translation screen against the local translation server: typed text, text read from a
 * photo, blank input, and the server being down. The asserts show the reply as the input prefixed
 * by a language tag, en for Chinese input and zh for English input.
 */
package com.fensazo.takingphotos;

import android.widget.EditText;

import org.junit.Test;

import translation.TranslationServer;

import static org.junit.Assert.*;

public class TranslationTest extends AppTest {
    private static TranslationActivity openTranslation() {
        MainActivity main = startMain();
        main.findViewById(R.id.translation_text_ll).performClick();
        return next(main, TranslationActivity.class);
    }

    private static String translate(TranslationActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.inputText)).setText(text);
        activity.findViewById(R.id.translateBtn).performClick();
        // For blank input the result stays empty rather than showing the placeholder, so the wait
        // ends at once.
        waitFor(() -> !text(activity, R.id.translationResult).equals("翻译中..."));
        return text(activity, R.id.translationResult);
    }

    @Test
    public void typedTextIsTranslated() throws Exception {
        TranslationActivity activity = openTranslation();
        assertEquals("[en] 你好，世界", translate(activity, "你好，世界"));
        assertEquals("[zh] good morning", translate(activity, "good morning"));
    }

    @Test
    public void emptyTextSendsNothing() throws Exception {
        TranslationActivity activity = openTranslation();
        assertEquals("", translate(activity, "  "));
        assertEquals("请输入要翻译的文字", toast());
    }

    @Test
    public void photoTextIsReadThenTranslated() throws Exception {
        MainActivity main = startMain();
        // The photo path fills the input with the recognised words and translates them without a
        // click.
        pickAndCrop(main, R.id.translation_text_by_camera_ll, true, "GOOD NIGHT");
        TranslationActivity activity = next(main, TranslationActivity.class);
        waitFor(() -> text(activity, R.id.translationResult).startsWith("[zh]"));
        assertEquals("GOOD NIGHT", text(activity, R.id.inputText));
        assertEquals("[zh] GOOD NIGHT", text(activity, R.id.translationResult));
    }

    @Test
    public void translationFailsWhileTheServiceIsDown() throws Exception {
        TranslationActivity activity = openTranslation();
        // stop(0) closes the port with no delay. The server is static and shared, so the finally
        // block starts it again on the same port for later tests.
        translationServer.stop(0);
        try {
            assertEquals("翻译失败", translate(activity, "hello"));
            assertEquals("翻译失败，请稍后再试", toast());
        } finally {
            translationServer = TranslationServer.start(TranslationServer.DEFAULT_PORT);
        }
        // The same open screen translates again once the server is back.
        assertEquals("[zh] hello", translate(activity, "hello"));
    }
}
