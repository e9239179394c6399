package com.jalnobex.tylsinmcwalet.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnobex.tylsinmcwalet.R;

/**
 * Shows the terms page bundled in the app's assets, in the privacy policy's layout.
 */
public class TermsConditionsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btnBack;
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title view exists only once this layout is inflated, so the title text has to be set
        // after this call.
        setContentView(R.layout.activity_privacy_policy);
        ((TextView) findViewById(R.id.textViewTitle)).setText(R.string.set_terms);
        btnBack = findViewById(R.id.btnback);
        btnBack.setOnClickListener(this);
        web = findViewById(R.id.webView);
        web.loadUrl("file:///android_asset/aladdinterms.html");
    }

    @Override
    public void onClick(View v) {
        // Only btnback has this listener set; the id check leaves a click from any other view
        // without effect.
        if (v.getId() == R.id.btnback) {
            finish();
        }
    }
}
