/*
 * Groups the Gson types of a price-history reply: GraphModel carries status, message and one Axes
 * object, and Axes holds the parallel x and y lists that the chart reads point by point.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of the price-history reply models.
 */
public final class GraphData {

    /**
     * Private, so the holder itself is never instantiated; only its nested classes are used.
     */
    private GraphData() {
    }

    /**
     * Reply of graph/get_graph_data: {status, msg, data: {xAxis: [int], yAxis: [double]}}.
     */
    public static class GraphModel {

        @SerializedName("status")
        @Expose
        private Boolean status;
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * Null when the reply has no data object, so check it before reading either axis.
         */
        @SerializedName("data")
        @Expose
        private Axes data;

        public Boolean getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public Axes getData() {
            return data;
        }
    }

    /**
     * Points of the chart: xAxis[i] pairs with yAxis[i].
     */
    public static class Axes {

        /**
         * Both lists start empty, so a missing key yields zero points instead of null.
         */
        @SerializedName("xAxis")
        @Expose
        private List<Integer> xAxis = new ArrayList<>();
        @SerializedName("yAxis")
        @Expose
        private List<Double> yAxis = new ArrayList<>();

        public List<Integer> getXAxis() {
            return xAxis;
        }

        public List<Double> getYAxis() {
            return yAxis;
        }
    }
}
