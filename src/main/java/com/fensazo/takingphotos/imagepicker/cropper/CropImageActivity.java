/*
 * Reads the source, the output and the multi-touch flag from the extras set by
 * CropImage.ActivityBuilder. The source opens through the content resolver, so file and content
 * Uris both work. The output is written with FileOutputStream on the Uri's path.
 */
package com.fensazo.takingphotos.imagepicker.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fensazo.takingphotos.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen: shows the picked image with a crop rectangle; confirming writes the cropped image as
 * a JPEG to the output Uri (a file) and answers RESULT_OK with that Uri; cancelling answers RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    private CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        mCropImageView = findViewById(R.id.cropImageView);
        mCropImageView.setMultiTouchEnabled(getIntent().getBooleanExtra(CropImage.EXTRA_MULTI_TOUCH, false));
        Bitmap bitmap = null;
        // A missing file or a failed stream is caught here. Data that is not an image makes
        // decodeStream return null, so either way bitmap stays null.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Finishing without setResult answers RESULT_CANCELED.
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCropImageView.setImageBitmap(bitmap);
        findViewById(R.id.cropCancel).setOnClickListener(view -> finish());
        findViewById(R.id.cropOk).setOnClickListener(view -> crop());
    }

    private void crop() {
        Uri output = getIntent().getParcelableExtra(CropImage.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            // Writes a JPEG at quality 95 out of 100. The whole image is written before the result
            // is set.
            mCropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 95, out);
            setResult(RESULT_OK, new Intent().setData(output));
        } catch (IOException e) {
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
        }
        // finish runs on both paths. After a failed write, the caller gets RESULT_CANCELED, since
        // no result was set.
        finish();
    }
}
