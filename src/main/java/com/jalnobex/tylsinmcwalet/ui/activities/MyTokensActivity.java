package com.jalnobex.tylsinmcwalet.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by MyTokenRoutes; no line of the app opens it.
 */
public class MyTokensActivity extends AppCompatActivity {
}
