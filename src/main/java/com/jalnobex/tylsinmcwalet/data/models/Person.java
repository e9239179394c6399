/*
 * Wraps one name as a CharSequence and orders people by its text.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import androidx.annotation.NonNull;

import java.util.Locale;

public class Person implements Comparable<Person> {

    private static final String NAME_DISPLAY = "%s";

    private final CharSequence firstName;

    public Person(@NonNull CharSequence firstName) {
        this.firstName = firstName;
    }

    public CharSequence getFirstName() {
        return firstName;
    }

    public String getFullName() {
        // The bare "%s" pattern yields the same text as getFirstName().toString(), so the default
        // locale has no effect on the result.
        return String.format(Locale.getDefault(),NAME_DISPLAY, getFirstName());
    }

    @Override
    public int compareTo(@NonNull Person person) {
        // Compares UTF-16 code units, so uppercase sorts before lowercase: "Zed" comes before
        // "adam" since 'Z' is 90 and 'a' is 97.
        return getFirstName().toString().compareTo(person.getFirstName().toString());
    }
}
