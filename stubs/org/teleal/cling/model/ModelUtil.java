// Stand-in for the Cling UPnP library's ModelUtil: time strings of the form H:MM:SS.
package org.teleal.cling.model;

public class ModelUtil {

    /** fromTimeString: "H:MM:SS" (also "HH:MM:SS", "M:SS", with optional ".mmm") to seconds. */
    public static long c(String time) {
        if (time == null) throw new IllegalArgumentException("No time string");
        String s = time.trim();
        int dot = s.indexOf('.');
        if (dot >= 0) s = s.substring(0, dot);
        if (s.length() == 0) throw new IllegalArgumentException("Empty time string");
        long seconds = 0;
        for (String part : s.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }

    /** toTimeString: seconds to "H:MM:SS" (hours not padded, e.g. 3725 gives 1:02:05). */
    public static String a(long seconds) {
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return String.format("%d:%02d:%02d", h, m, s);
    }
}
