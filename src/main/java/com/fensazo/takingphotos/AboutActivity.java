/*
 * Shows the about screen; the back icon closes it, and the version label reads the letter v
 * followed by whatever UtilsNew.getVersionName returns for this activity.
 */
package com.fensazo.takingphotos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.fensazo.takingphotos.utils.UtilsNew;

/**
 * The app's name and version.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.aboutVersion)).setText("v" + UtilsNew.getVersionName(this));
    }
}
