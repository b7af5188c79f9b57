/*
 * Formats second counts as two-digit mm:ss strings.
 */
package com.galsaza.device;

import java.io.Serializable;

public class TimeUtil implements Serializable {
    /**
     * 格式化小时内的分秒（不含小时）
     */
    public static String formatHms(long seconds) {

        // Hours are computed and then left out of the result, so 3725 seconds gives h=1, m=2, s=5
        // and returns "02:05".
        long h = seconds / 3600;

        long m = (seconds - h * 3600) / 60;

        long s = (seconds - h * 3600) - m * 60;

        return String.format("%02d:%02d", m, s);
    }

    /**
     * 格式化分秒
     */
    public static String formatMinSec(long seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        long minutes = seconds / 60;

        long secde = seconds % 60;

        return String.format("%02d:%02d", minutes, secde);
    }
}
