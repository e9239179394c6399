/*
 * Strips a trunk zero or a country calling code from the front of a phone number string. Strings
 * of four characters or fewer come back unchanged, a "00" in the first three characters is
 * rewritten to "+" and handled recursively, and the remaining numbers are parsed with
 * libphonenumber to learn which calling code to cut off.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.content.Context;
import android.util.Log;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class CountryCodeUtil {
    public static String removeCountryCode(String phoneNumber, Context context) {

        if (phoneNumber.length() > 4) {
            // get the first letter
            String zeroCheck = phoneNumber.substring(0, 1);

            // check if string contains 0 as first index
            boolean checkLetterZero = zeroCheck.contains("0");

            // A leading zero with no "00" in the first three characters is simply dropped:
            // "0301234567" becomes "301234567".
            if (checkLetterZero && !phoneNumber.substring(0, 3).contains("00")) {
                return phoneNumber.substring(1);
            }
            else if (phoneNumber.substring(0, 3).contains("00"))
            {
                // substring(2) removes the first two characters, so "00441234567" is retried as
                // "+441234567".
                return removeCountryCode("+"+phoneNumber.substring(2),context);
            }
            else {
                try {

                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);

                    // With an empty region, parsing succeeds only for numbers that carry a "+"
                    // calling code; otherwise NumberParseException is thrown and the number is
                    // returned exactly as it came in.
                    String countryCode = String.valueOf(phoneUtil.parse(phoneNumber, "").getCountryCode());
                    Log.d("countryCode",countryCode);
                    Log.d("doublezeros",phoneNumber.substring(0, 3));

                    if (phoneNumber.substring(0, 3).contains("00"))
                    {
                        return removeCountryCode("+"+phoneNumber.substring(2),context);

                    }else if (phoneNumber.contains("+"))
                    {
                        phoneNumber = phoneNumber.replace("+", "");

                    }else if (phoneNumber.contains("0"))
                    {
                        return phoneNumber.substring(1);
                    }

                    // The code is removed only when it forms the leading digits: "+441234567"
                    // loses the "+" and then "44", leaving "1234567".
                    if (phoneNumber.substring(0,countryCode.length()).contains(countryCode))
                    {
                        phoneNumber = phoneNumber.substring(countryCode.length());
                    }
                    phoneNumber = phoneNumber.trim();
                    phoneNumber = phoneNumber.replace(" ", "");

                }
                catch (NumberParseException e) {
                    // if the country is unkown
                    System.err.println("NumberParseException was thrown: " + e.toString());
                }
            }
        }
        return phoneNumber;
    }
}
