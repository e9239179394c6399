package com.jalnobex.tylsinmcwalet.data.models;

/**
 * Holds a single on/off flag, false until setOn(true) is called.
 */
public class IndecatorModel {

    boolean isOn;

    public IndecatorModel(){}

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }
}
