/*
 * Plain holder for one Wi-Fi access point found in a scan. Its toString prints every field under a
 * short label.
 */
package com.galsaza.device;

public class ApScanItem {
    public String ssid;
    public String bssid;
    public int rssi;
    public int channel;
    public String auth;
    public String encryption;
    public int extChannel;

    @Override
    public String toString() {
        return "ApScanItem [SSID=" + this.ssid + ", BSSID=" + this.bssid + ", RSSI=" + this.rssi
                + ", Channel=" + this.channel + ", Auth=" + this.auth + ", Encry="
                + this.encryption + ", Extch=" + this.extChannel + "]";
    }
}
