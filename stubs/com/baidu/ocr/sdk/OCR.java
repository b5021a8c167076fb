/*
 * Stand-in for the OCR cloud SDK, which can't be had here. The licence-file token is always refused; the
 * AK/SK token is granted when both keys are set; text is read by Debian's tesseract
 * (tesseract IMAGE stdout -l chi_sim+eng). Results and errors come back on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private AccessToken accessToken;

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The token from a licence file packed into the app: there is none, so it is refused. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        onMain(() -> listener.onError(new OCRError("no licence file")));
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            onMain(() -> listener.onError(new OCRError("API key and secret key are needed")));
            return;
        }
        // The SDK asks its cloud service for a token and fails on wrong keys, but this stub
        // accepts any two non-empty strings.
        accessToken = new AccessToken();
        onMain(() -> listener.onResult(accessToken));
    }

    /** Reads the text of the image file, a line of text for each WordSimple. */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        if (accessToken == null) {
            onMain(() -> listener.onError(new OCRError("no access token")));
            return;
        }
        new Thread(() -> {
            try {
                // The SDK uploads the image to its cloud recognition service, whereas this stub
                // keeps it on the machine, and only the presence of accessToken is checked.
                Process process = new ProcessBuilder("tesseract", params.getImageFile().getPath(), "stdout", "-l", "chi_sim+eng")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = process.getInputStream()) {
                    in.transferTo(out);
                }
                if (process.waitFor() != 0) {
                    throw new Exception("tesseract could not read " + params.getImageFile());
                }
                List<WordSimple> words = new ArrayList<>();
                for (String line : out.toString(StandardCharsets.UTF_8).split("\n")) {
                    if (!line.trim().isEmpty()) {
                        words.add(new WordSimple(line.trim()));
                    }
                }
                onMain(() -> listener.onResult(new GeneralResult(words)));
            } catch (Exception e) {
                onMain(() -> listener.onError(new OCRError(e.getMessage())));
            }
        }).start();
    }
}
