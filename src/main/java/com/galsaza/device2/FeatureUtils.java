/*
 * Decodes hex strings, maps playback source names to numeric ids, and tests single bits in the
 * three masks of a DeviceCapabilities. Every bit test returns false for positions of 32 or more.
 */
package com.galsaza.device2;

import com.galsaza.menu2.MenuManager;

public class FeatureUtils {
    public static int parseHex(String decimalHex){
        // Strips a leading 0x or 0X. Parsing as a long and then casting accepts the full unsigned
        // 32-bit range, so "0xFFFFFFFF" gives 4294967295 and then -1.
        String fixed = decimalHex.replaceAll("^0[x|X]", "");
        return (int) Long.parseLong(fixed, 16);
    }

    static boolean hasBasicFlag(DeviceCapabilities status, int position){
        if(position >= Integer.SIZE)
            return false;
        final int flag = 1 << position;
        return (status.basicFlags & flag) == flag;
    }

    /**
     * Lowercases the name and maps line-in to 1, bluetooth to 2, udisk and external_usb both to 3,
     * and optical to 4. A null or unknown name keeps PlaybackState.defaultSource(), which returns
     * -1.
     */
    public static int sourceIdFromName(String src) {
        int currentSourceId = MenuManager.getInstance().getPlaybackState().defaultSource();
        if(src != null){
            final String s1 = src.toLowerCase();

            if (s1.equals("line-in")) {
                currentSourceId = 1;
            }
            if (s1.equals("bluetooth")) {
                currentSourceId = 2;
            }
            if (s1.equals("udisk")) {
                currentSourceId = 3;
            }
            if (s1.equals("external_usb")) {
                currentSourceId = 3;
            }
            if (s1.equals("optical")) {
                currentSourceId = 4;
            }
        }
        return currentSourceId;
    }

    /**
     * Reads the sourceFlags mask, not extendedFlags.
     */
    public static boolean hasExtendedFlag(DeviceCapabilities status, int position){
        if(position >= Integer.SIZE)
            return false;
        final int flag = 1 << position;
        return (status.sourceFlags & flag) == flag;
    }

    /**
     * Reads extendedFlags, but only while basic bit 19 is set; otherwise every position is false.
     * Example: basic 0x80000 with extended 0x2 makes position 1 true.
     */
    public static boolean hasPlmFlag(DeviceCapabilities status, int position){
        if(position >= Integer.SIZE)
            return false;
        if(!hasBasicFlag(status, 19))
            return false;
        final int flag = 1 << position;
        return (status.extendedFlags & flag) == flag;
    }
}
