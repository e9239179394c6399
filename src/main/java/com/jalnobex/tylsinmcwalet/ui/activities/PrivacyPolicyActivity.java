/*
 * Shows a privacy policy page bundled as an HTML asset inside a WebView. A back button closes the
 * screen.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnobex.tylsinmcwalet.R;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btnback)
    ImageView btnBack;
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        btnBack.setOnClickListener(this);
        // The WebView is found with findViewById rather than by binding, so the binding class
        // covers only the back button.
        web = findViewById(R.id.webView);
        web.loadUrl("file:///android_asset/aladdinprivacy.html");

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnback) {
            finish();

        }
    }
}
