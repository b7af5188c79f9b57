// Stand-in for the Cling UPnP library's PositionInfo: the outputs of GetPositionInfo.
package org.teleal.cling.support.model;

import java.util.Map;

import org.teleal.cling.model.ModelUtil;

public class PositionInfo {
    final String trackDuration;
    final String relTime;
    final String trackMetaData;
    final String trackURI;

    public PositionInfo(Map<String, Object> outputs) {
        this.trackDuration = text(outputs.get("TrackDuration"));
        this.relTime = text(outputs.get("RelTime"));
        this.trackMetaData = text(outputs.get("TrackMetaData"));
        this.trackURI = text(outputs.get("TrackURI"));
    }

    static String text(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Cling's PositionInfo passes such text to ModelUtil.fromTimeString, which throws
     * IllegalArgumentException on it, where this stub returns 0.
     */
    static long seconds(String time) {
        try {
            return time == null ? 0 : ModelUtil.c(time);
        } catch (RuntimeException e) {
            // NOT_IMPLEMENTED and other non-times count as 0
            return 0;
        }
    }

    /** getTrackDurationSeconds. */
    public long f() {
        return seconds(trackDuration);
    }

    /** getTrackElapsedSeconds. */
    public long g() {
        return seconds(relTime);
    }

    /** getTrackMetaData. */
    public String c() {
        return trackMetaData;
    }

    /** getTrackURI. */
    public String d() {
        return trackURI;
    }
}
