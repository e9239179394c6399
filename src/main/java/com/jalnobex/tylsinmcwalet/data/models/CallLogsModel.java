/*
 * Holds five strings for one call-log entry; with private fields and no setters or constructor
 * arguments, outside code can fill them only through reflection, for example a JSON mapper.
 */
package com.jalnobex.tylsinmcwalet.data.models;

/**
 * A call-log row for CallBoxAdapter (no screen uses it).
 */
public class CallLogsModel {

    private String callStatus;
    private String createDate;
    private String duration;
    private String username;
    private String image;

    public String getCallStatus() {
        return callStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }
}
