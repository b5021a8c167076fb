/*
 * The screen opens in one of two ways: plain, where the user types and taps translate, or with
 * needDiscern set, where OCR fills the box and translation starts by itself. translate sends a GET
 * with q, from and to through one OkHttpClient owned by the activity, then reads trans_result from
 * the JSON reply. OkHttp's enqueue callbacks run off the main thread, so every view update is
 * posted back with runOnUiThread.
 */
package com.fensazo.takingphotos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Translates the text in the box through the translation API at translate_base_url: Chinese into
 * English, anything else into Chinese. With extra needDiscern it first reads the text of the cropped image.
 */
public class TranslationActivity extends AppCompatActivity {
    private final OkHttpClient client = new OkHttpClient();
    private EditText mInputText;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        mInputText = findViewById(R.id.inputText);
        mResult = findViewById(R.id.translationResult);
        findViewById(R.id.translateBtn).setOnClickListener(view -> translate());
        if (getIntent().getBooleanExtra("needDiscern", false)) {
            mResult.setText("识别中...");
            DiscernResultActivity.discern(this, new OnResultListener<String>() {
                @Override
                public void onResult(String text) {
                    mInputText.setText(text);
                    translate();
                }

                @Override
                public void onError(OCRError error) {
                    mResult.setText("识别失败");
                    Toast.makeText(TranslationActivity.this, "识别失败：" + error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void translate() {
        String text = mInputText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入要翻译的文字", Toast.LENGTH_SHORT).show();
            return;
        }
        // newBuilder resolves "translate" against the base URL: a base ending in a slash gets
        // translate appended, while one without a trailing slash has its last segment replaced.
        // For the target language, "你好 world" contains a character in U+4E00–U+9FA5, so to=en,
        // while "hello" has none, so to=zh. The (?s) flag lets the dot cross newlines, so
        // multi-line OCR text is tested as a whole.
        HttpUrl url = HttpUrl.get(getString(R.string.translate_base_url)).newBuilder("translate")
                .addQueryParameter("q", text)
                .addQueryParameter("from", "auto")
                .addQueryParameter("to", text.matches("(?s).*[\\u4e00-\\u9fa5].*") ? "en" : "zh")
                .build();
        // The placeholder stays until one of the callbacks replaces it.
        mResult.setText("翻译中...");
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showFailure());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body even when parsing throws.
                try (ResponseBody body = response.body()) {
                    // A reply that is not JSON, or has no trans_result, throws JSONException and
                    // ends in showFailure. The HTTP status is not checked, so an error page goes
                    // through the same parse.
                    JSONArray results = new JSONObject(body.string()).getJSONArray("trans_result");
                    StringBuilder translation = new StringBuilder();
                    // Each entry's dst becomes one line; for example, entries "Hello" and "World"
                    // show as two lines.
                    for (int i = 0; i < results.length(); i++) {
                        translation.append(results.getJSONObject(i).getString("dst")).append('\n');
                    }
                    runOnUiThread(() -> mResult.setText(translation.toString().trim()));
                } catch (JSONException e) {
                    runOnUiThread(() -> showFailure());
                }
            }
        });
    }

    private void showFailure() {
        mResult.setText("翻译失败");
        Toast.makeText(this, "翻译失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
