package com.jalnobex.tylsinmcwalet.data.models;

/**
 * One pie chart slice: a coin's title, its share of the total in percent and a color resource id.
 */
public class CoinPercentageModel {

    private String title;
    private double percentage;
    private int color;

    public CoinPercentageModel(String title, double percentage, int color) {
        this.title = title;
        this.percentage = percentage;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public double getPercentageDouble() {
        return percentage;
    }

    public int getColor() {
        return color;
    }
}
