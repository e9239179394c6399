// Stand-in for CountryCodePicker (com.hbb20:ccp): a LinearLayout showing "+code" for a region, joining it with the digits of a registered EditText.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends LinearLayout {

    private static PhoneNumberUtil phoneUtil;

    private final TextView codeView;
    private String region = "";
    /** Calling code of the region; 0 when the region is not known to the phone-number library. */
    private int countryCode;
    private EditText carrierEditText;
    private boolean autoFormatting;
    private PhoneNumberFormattingTextWatcher formattingWatcher;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        codeView = new TextView(context);
        codeView.setTextSize(16f);
        addView(codeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        selectRegion(Locale.getDefault().getCountry());
        setOnClickListener(v -> showRegionList());
    }

    /** The picker reads the national number from this field. */
    public void registerCarrierNumberEditText(EditText editText) {
        if (carrierEditText != null && formattingWatcher != null) {
            carrierEditText.removeTextChangedListener(formattingWatcher);
        }
        carrierEditText = editText;
        formattingWatcher = null;
        updateFormatting();
    }

    public void setNumberAutoFormattingEnabled(boolean enabled) {
        autoFormatting = enabled;
        updateFormatting();
    }

    /** When enabled, takes the region from the SIM, then the network, then the locale. */
    public void setAutoDetectedCountry(boolean enabled) {
        if (!enabled) {
            return;
        }
        String detected = null;
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            detected = tm.getSimCountryIso();
            if (TextUtils.isEmpty(detected)) {
                detected = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(detected)) {
            detected = Locale.getDefault().getCountry();
        }
        selectRegion(detected);
    }

    /** "+" + country code + the digits typed in the registered field. */
    public String getFullNumberWithPlus() {
        StringBuilder sb = new StringBuilder("+");
        if (countryCode > 0) {
            sb.append(countryCode);
        }
        if (carrierEditText != null) {
            CharSequence typed = carrierEditText.getText();
            for (int i = 0; i < typed.length(); i++) {
                char c = typed.charAt(i);
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    private void selectRegion(String regionCode) {
        region = regionCode == null ? "" : regionCode.toUpperCase(Locale.ROOT);
        countryCode = region.isEmpty() ? 0 : codeFor(region);
        codeView.setText(countryCode > 0 ? "+" + countryCode : "+");
        // The formatter follows the region, so a new one is made for the new region.
        if (carrierEditText != null && formattingWatcher != null) {
            carrierEditText.removeTextChangedListener(formattingWatcher);
        }
        formattingWatcher = null;
        updateFormatting();
    }

    private void updateFormatting() {
        if (carrierEditText == null) {
            return;
        }
        boolean wanted = autoFormatting && countryCode > 0;
        if (formattingWatcher != null && !wanted) {
            carrierEditText.removeTextChangedListener(formattingWatcher);
            formattingWatcher = null;
        } else if (formattingWatcher == null && wanted) {
            formattingWatcher = new PhoneNumberFormattingTextWatcher(region);
            carrierEditText.addTextChangedListener(formattingWatcher);
        }
    }

    private void showRegionList() {
        List<String> regions = new ArrayList<>(util().getSupportedRegions());
        List<String> labels = new ArrayList<>();
        Collections.sort(regions, (a, b) -> displayName(a).compareToIgnoreCase(displayName(b)));
        for (String r : regions) {
            labels.add(displayName(r) + " (+" + codeFor(r) + ")");
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> selectRegion(regions.get(which)))
                .show();
    }

    /**
     * The region's calling code, 0 if unknown. When the library's per-region metadata (an asset)
     * cannot be read, the code is found in its calling-code-to-regions table instead.
     */
    private int codeFor(String regionCode) {
        try {
            return util().getCountryCodeForRegion(regionCode);
        } catch (IllegalStateException missingMetadata) {
            for (Integer code : util().getSupportedCallingCodes()) {
                if (util().getRegionCodesForCountryCode(code).contains(regionCode)) {
                    return code;
                }
            }
            return 0;
        }
    }

    private static String displayName(String regionCode) {
        return new Locale("", regionCode).getDisplayCountry();
    }

    private PhoneNumberUtil util() {
        synchronized (CountryCodePicker.class) {
            if (phoneUtil == null) {
                phoneUtil = PhoneNumberUtil.createInstance(getContext().getApplicationContext() != null
                        ? getContext().getApplicationContext() : getContext());
            }
            return phoneUtil;
        }
    }
}
