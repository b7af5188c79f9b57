/*
 * Holds three raw capability bit masks for one device, which FeatureUtils tests bit by bit; all
 * fields are public and mutable.
 */
package com.galsaza.device2;

public class DeviceCapabilities {
    public int basicFlags;
    public int extendedFlags;
    public int sourceFlags;

    public DeviceCapabilities(){

    }

    public DeviceCapabilities(int basicFlags, int extendedFlags, int sourceFlags){
        this.basicFlags = basicFlags;
        this.extendedFlags = extendedFlags;
        this.sourceFlags = sourceFlags;
    }
}
