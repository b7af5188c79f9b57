/*
 * Stand-in for a Wi-Fi network a speaker sees in its scan (wlanGetApListEx) and can join
 * (wlanConnectApEx); the password is what the stand-in router accepts.
 */
package standin.speaker;

public class AccessPoint {
    public String ssid;
    public String bssid;
    public int channel;
    public String auth;
    public String encry;
    public int rssi;
    public String password;

    public AccessPoint(String ssid, String bssid, int channel, String password, int rssi) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.channel = channel;
        this.password = password;
        this.rssi = rssi;
        boolean open = password == null || password.length() == 0;
        this.auth = open ? "OPEN" : "WPA2PSK";
        this.encry = open ? "NONE" : "AES";
    }
}
