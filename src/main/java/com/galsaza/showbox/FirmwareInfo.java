/*
 * Reads a device firmware version string and uses it to decide whether the firmware is legacy and
 * which port to use. setFirmware stores the version and recomputes the flag. Firmware is legacy at
 * version 3.0 or lower, or when the version cannot be parsed. getValue returns 959 for legacy
 * firmware and the setUartPassPort value otherwise.
 */
package com.galsaza.showbox;

import android.util.Log;

public class FirmwareInfo
{
    private String version;
    final int maxValue = 959;

    private boolean legacy = true;
    private int defaultValue = 0;

    // Parses "major.minor" starting at the first digit of the version string; 0 when none is found.
    public static float parseVersion(String s)
    {
        s = s.trim().toLowerCase();
        s = s.replaceAll("", "");
        char[] arrayOfChar = s.toCharArray();

        int i = -1;
        // Finds the first digit, so "v3.1.2" starts at index 1.
        for (int j = 0; j < arrayOfChar.length; j++) {
            if ((arrayOfChar[j] < '0') || (arrayOfChar[j] > '9'))
                continue;
            i = j;
            break;
        }

        float f = 0.0F;
        if (i == -1)
            return f;

        s = s.substring(i);
        // Keeps only the first two dot-separated parts, so "3.1.2" parses as 3.1 and "4" parses as
        // 4.0.
        String[] arrayOfString = s.split("\\.");
        String number;
        if (arrayOfString.length >= 2)
        {
            number = arrayOfString[0] + "." + arrayOfString[1];
        }
        else
        {
            if (arrayOfString.length <= 0)
                return f;
            number = arrayOfString[0];
        }

        // Trailing text such as "3.1b" makes parseFloat throw; the error is logged and 0 is
        // returned, which counts as legacy.
        try
        {
            f = Float.parseFloat(number);
        }
        catch (Exception ex)
        {
            Log.v("GBShowbox", "设备 的firmware 版本号 异常  firmware is :" + s + " ,请通知设备端修正");
            ex.printStackTrace();
        }

        return f;
    }

    private void updateLegacy(String version) {
        float val = parseVersion(version);
        // The comparison is strict: "3.0" and "3" stay legacy, while "3.01" does not.
        if (val > 3.0F)
            this.legacy = false;
        else
            this.legacy = true;
    }

    public void setUartPassPort(int val)
    {
        this.defaultValue = val;
    }

    public void setFirmware(String version)
    {
        this.version = version;
        updateLegacy(version);
    }

    public boolean isLegacy() {
        return this.legacy;
    }

    public int getValue() {
        // Legacy firmware always uses port 959. Otherwise this returns the uart_pass_port given to
        // setUartPassPort, which is 0 until set.
        return isLegacy() ? 959 : this.defaultValue;
    }
}
