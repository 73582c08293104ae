/*
 * Holds one tracking request: its URL, third-party flag and optional headers, plus the row id and
 * failed-send count that SCDBHelper reads and writes.
 */
package com.sohu.scadsdk.tracking;

import java.util.Map;

public class TrackingData {
    /**
     * Stays -1 until the record is loaded from the database.
     */
    int trackingId = -1;
    int updateTimes = 0;
    public String url;
    public boolean isThird;
    Map<String, String> headers;

    public TrackingData() {

    }

    public TrackingData(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "TrackingData{" +
                "trackingId=" + trackingId +
                ", updateTimes=" + updateTimes +
                ", url='" + url + '\'' +
                ", isThird=" + isThird +
                '}';
    }
}
