/*
 * Reads extra name for the title and extra URL for the page. Setting a plain WebViewClient keeps
 * link navigation inside this WebView instead of handing it to another app.
 */
package com.fensazo.takingphotos.ppua;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fensazo.takingphotos.R;

/**
 * Shows the page at extra URL under the title from extra name.
 */
public class BrowserActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // The back icon closes the screen; it does not step back through the page history.
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.browserTitle)).setText(getIntent().getStringExtra("name"));
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
