/*
 * An activity that only receives a ConfirmationViewModelFactory by Dagger injection and sets no
 * layout.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnobex.tylsinmcwalet.viewmodel.ConfirmationViewModelFactory;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * Opened by ConfirmationRouter; no line of the app opens it.
 */
public class ConfirmationTranscationActivity extends AppCompatActivity {
    @Inject
    ConfirmationViewModelFactory confirmationViewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the field is set before the superclass restores
        // any state that might need it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
