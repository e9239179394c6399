/*
 * Entry screen offering login and sign-up buttons; a session that is already logged in skips it
 * and goes straight to BottomNavigationActivity.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.utils.SessionManager;

public class LandingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        Button btnLogin = findViewById(R.id.btnLogin);
        Button btnSignup = findViewById(R.id.btnSignup);
        btnLogin.setOnClickListener(this);
        btnSignup.setOnClickListener(this);
    }

    /** Once started, so that the app is in the foreground and its chat socket connected. */
    @Override
    protected void onStart() {
        super.onStart();
        // The check runs in onStart rather than onCreate, so it repeats each time this screen
        // becomes visible again. That includes coming back from LoginActivity or SignupActivity,
        // which open on top of it without finishing it.
        if (new SessionManager(this).isLoggedIn()) {
            startActivity(new Intent(this, BottomNavigationActivity.class));
            // Finishing removes the landing screen, so Back from the main screen leaves the app
            // instead of returning here.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // This screen stays underneath, so Back from login returns here.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.btnSignup:
                startActivity(new Intent(this, SignupActivity.class));
                break;
        }
    }
}
