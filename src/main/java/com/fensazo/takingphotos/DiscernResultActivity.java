/*
 * Starts OCR as soon as the screen opens and shows a placeholder until the answer arrives. discern
 * is static, and TranslationActivity calls it as well. It builds basic recognition params on the
 * fixed saved file, joins the recognised words line by line, and reports either the text or an
 * OCRError to the caller's listener. On success this screen shows the text and also stores it as a
 * new ScanHistoryBean row through LitePal. On error it shows a failure label and a long toast with
 * the error message.
 */
package com.fensazo.takingphotos;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.fensazo.takingphotos.bean.ScanHistoryBean;
import com.fensazo.takingphotos.utils.FileUtil;

/**
 * Reads the text of the cropped image, shows it and saves it to the scan history.
 */
public class DiscernResultActivity extends AppCompatActivity {
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discern_result);
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        mResult = findViewById(R.id.discernResult);
        mResult.setText("识别中...");
        discern(this, new OnResultListener<String>() {
            @Override
            public void onResult(String text) {
                mResult.setText(text);
                // Each successful read adds a new row, so reading the same image twice saves it
                // twice.
                ScanHistoryBean scanHistoryBean = new ScanHistoryBean();
                scanHistoryBean.setResult(text);
                scanHistoryBean.save();
            }

            @Override
            public void onError(OCRError error) {
                mResult.setText("识别失败");
                Toast.makeText(DiscernResultActivity.this, "识别失败：" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the text of the cropped image (FileUtil.getSaveFile), a line for each line of text. An image
     * without text is an error.
     */
    public static void discern(Context context, OnResultListener<String> listener) {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(FileUtil.getSaveFile(context));
        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // Example: the words "Hello" and "World" build "Hello\nWorld\n", which trim turns
                // into "Hello\nWorld".
                StringBuilder text = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    text.append(wordSimple.getWords()).append('\n');
                }
                // The length is checked before trimming, so a list of only blank words still has
                // newlines here and reaches onResult as an empty string.
                if (text.length() == 0) {
                    listener.onError(new OCRError("未识别到文字"));
                } else {
                    listener.onResult(text.toString().trim());
                }
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error);
            }
        });
    }
}
