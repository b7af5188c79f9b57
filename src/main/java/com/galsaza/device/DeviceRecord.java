/*
 * Holds a key and value string pair with an int index, defaulting to empty or zero.
 */
package com.galsaza.device;

public class DeviceRecord {
    public String key = "";
    public String value = "";
    public int index = 0;
}
