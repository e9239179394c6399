/*
 * Pairs a day label with a selected flag, both read-only through the getters.
 */
package com.jalnobex.tylsinmcwalet.data.models;

public class DaysModel {

    private String day;
    private boolean selected;

    public String getDay() {
        return day;
    }

    public boolean isSelected() {
        return selected;
    }
}
