package com.jalnobex.tylsinmcwalet.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnobex.tylsinmcwalet.viewmodel.SendViewModelFactory;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * Opened by SendRouter and SendTokenRouter; no line of the app opens those.
 */
public class SendETHActivity extends AppCompatActivity {
    @Inject
    SendViewModelFactory sendViewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
