/*
 * Serializable record of one device's name, identifier and last-update timestamp.
 */
package com.galsaza.data.device;

import java.io.Serializable;

public class DeviceRecord implements Serializable
{
    public long lastUpdate = 0;
    public String deviceName = "";
    public String deviceId = "";
}
