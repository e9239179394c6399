/*
 * A form screen for a token's contract address, symbol and decimal count. onCreate binds the three
 * TextInputLayout/TextView pairs, sets up the toolbar with an Up button and hides the progress
 * view. The Save button reaches onSave through onClick. onSave reads all three fields and checks
 * each one in turn, putting any error message on the matching input layout.
 */
package com.jalnobex.tylsinmcwalet.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.jalnobex.tylsinmcwalet.R;
import com.jalnobex.tylsinmcwalet.entity.Address;
import com.jalnobex.tylsinmcwalet.entity.ErrorEnvelope;
import com.jalnobex.tylsinmcwalet.utils.SystemView;

public class AddTokenActivity extends AppCompatActivity implements View.OnClickListener {

    private TextInputLayout addressLayout;
    private TextView address;
    private TextInputLayout symbolLayout;
    private TextView symbol;
    private TextInputLayout decimalsLayout;
    private TextView decimals;

    private Dialog dialog;
    private SystemView systemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_token);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle( "AddToken");
        }
        enableDisplayHomeAsUp();
        addressLayout = findViewById(R.id.address_input_layout);
        address = findViewById(R.id.address);
        symbolLayout = findViewById(R.id.symbol_input_layout);
        symbol = findViewById(R.id.symbol);
        decimalsLayout = findViewById(R.id.decimal_input_layout);
        decimals = findViewById(R.id.decimals);
        systemView = findViewById(R.id.system_view);
        // The progress view starts hidden; onError hides it again before it shows a message.
        systemView.hide();
        findViewById(R.id.save).setOnClickListener(this);
    }



    private void onError(ErrorEnvelope error) {
        systemView.hide();
        // The error envelope's message is shown as a long snackbar anchored to whichever view
        // currently has focus.
        Snackbar.make(getCurrentFocus(), error.message, Snackbar.LENGTH_LONG).show();
    }

    // Enable the Up button
    protected void enableDisplayHomeAsUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow closes the screen, and the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                onSave();
                break;

            case android.R.id.home:
                finish();
        }
    }

    private void onSave() {
        String addressText = address.getText().toString();
        // The symbol is lower-cased before it is checked, so "ABC" becomes "abc".
        String symbolText = symbol.getText().toString().toLowerCase();
        String decimalsText = decimals.getText().toString();

        // None of these checks returns early, so every field that fails gets its own error in a
        // single pass.
        if (TextUtils.isEmpty(addressText)) {
            addressLayout.setError(getString(R.string.error_field_required));
        }

        if (TextUtils.isEmpty(symbolText)) {
            symbolLayout.setError(getString(R.string.error_field_required));
        }

        if (TextUtils.isEmpty(decimalsText)) {
            decimalsLayout.setError(getString(R.string.error_field_required));
        }

        try {
            // Integer.valueOf is called only to test whether the text parses. An empty field
            // throws here as well, so for "" the "must be numeric" message replaces the "required"
            // message set just above. "18" passes, while "1.5" and "1e3" fail.
            Integer.valueOf(decimalsText);
        } catch (NumberFormatException ex) {
            decimalsLayout.setError(getString(R.string.error_must_numeric));
        }

        // This runs after the empty check. If isAddress also rejects the text, setError replaces
        // the "required" message with the invalid-address one.
        if (!Address.isAddress(addressText)) {
            addressLayout.setError(getString(R.string.error_invalid_address));
        }
    }
}
