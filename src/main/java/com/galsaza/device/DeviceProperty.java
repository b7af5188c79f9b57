/*
 * Holds the status a device reports as JSON: network names, firmware and hardware strings,
 * internet and upgrade flags, and feature fields. fromJson fills a new instance; setInternet
 * forwards changes for the selected device to MenuManager; the is-methods derive answers from
 * stored strings and numbers, two of them only after verified is set true.
 */
package com.galsaza.device;

import com.galsaza.app.WAApplication;
import com.galsaza.device2.FeatureUtils;
import com.galsaza.menu2.MenuManager;
import com.galsaza.utils.ByteUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceProperty implements Serializable {
    public String ssid = "";
    public String hardware = "";
    public String firmware = "";
    public String uuid = "";
    public String eth2 = "";
    public String apcli0 = "";
    public String essid = "";
    public int expired = 0;
    /**
     * 0=internet off 1=internet on
     */
    private int internet = -1;
    public int netstat = 0;
    public String language = "";
    public String build = "";
    public String release = "";
    public String wifiChannel = "0";
    public String psk = "";
    public String securemode = "0";
    public String versionUpdate = "0";
    public String newVersion = "0.0.0";
    public String deviceName = "";
    /**
     * The -100 defaults on these three remain when the JSON lacks the matching key.
     */
    public int streams = -100;
    public int plmSupport = -100;
    public int capability = -100;
    /**
     * null until fromJson runs, which stores 0 when uart_pass_port is absent.
     */
    public Integer uartPassPort = null;



    public boolean verified = false;

    /**
     * Required keys are read with getString or getInt, so one missing key throws JSONException,
     * which is printed and the partly filled item returned; optional keys are guarded with has. A
     * non-numeric uart_pass_port throws NumberFormatException, which this catch does not handle,
     * so it propagates out of the method.
     */
    public static DeviceProperty fromJson(String json) {
        DeviceProperty item = new DeviceProperty();
        try {
            JSONObject root = new JSONObject(json);
            if (root.has("ssid")) {
                item.ssid = root.getString("ssid");
            }
            item.hardware = root.getString("hardware");
            item.firmware = root.getString("firmware");
            item.uuid = root.getString("uuid");
            item.eth2 = root.getString("eth2");
            item.apcli0 = root.getString("apcli0");
            // essid arrives hex-encoded and is decoded through ByteUtils.hexToString.
            item.essid = ByteUtils.hexToString(root.getString("essid"));
            item.expired = root.getInt("expired");
            item.internet = root.getInt("internet");
            item.netstat = root.getInt("netstat");
            item.language = root.getString("language");
            item.release = root.getString("Release");
            if (root.has("build")) {
                item.build = root.getString("build");
            }
            item.wifiChannel = root.getString("WifiChannel");
            item.securemode = root.getString("securemode");
            // With securemode "0" the psk key is never looked up and psk stays empty.
            if (item.securemode.equals("0")) {
                item.psk = "";
            } else {
                item.psk = root.getString("psk");
            }
            if (root.has("VersionUpdate")) {
                item.versionUpdate = root.getString("VersionUpdate");
            }
            if(root.has("new_version"))
            {
                item.newVersion = root.getString("new_version");
            }
            // Read after new_version, so when both keys exist NewVer wins.
            if (root.has("NewVer")) {
                item.newVersion = root.getString("NewVer");
            }

            if(root.has("streams"))
            {
                item.streams = FeatureUtils.parseHex(root.getString("streams"));
            }
            if (root.has("plm_support")) {
                item.plmSupport = FeatureUtils.parseHex(root.getString("plm_support"));
            }
            if (root.has("uart_pass_port")) {
                item.uartPassPort = Integer.parseInt(root.getString("uart_pass_port"));
            } else {
                item.uartPassPort = 0;
            }
            if(root.has("capability"))
            {
                item.capability = FeatureUtils.parseHex(root.getString("capability"));
            }
            if (root.has("DeviceName")) {
                item.deviceName = root.getString("DeviceName");
            }

            // Reached only when every required read succeeded.
            item.dirty = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    private boolean dirty = false;

    /**
     * Stores the value, then calls notifyInternetChanged only when this uuid matches the selected
     * device's and the value changed; for example, 1 to 1 sends nothing, while 0 to 1 on the
     * selected device sends one notice.
     */
    public void setInternet(int value) {
        int oldValue = internet;
        internet = value;
        DeviceItem device = WAApplication.instance.selectedDevice;
        if (device != null && uuid != null && device.uuid.equals(uuid)) {
            // 状态改变才需要刷新
            if (internet != oldValue) {
                MenuManager.getInstance().notifyInternetChanged();
            }
        }
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isUpdateAvailable() {
        // 判断是否有新版本
        return versionUpdate.equals("1");
    }

    /**
     * True when build contains "backup" in any letter case, e.g. "V2-Backup".
     */
    public boolean isBackup() {
        if (build != null && build.toLowerCase().contains("backup")) {
            return true;
        }
        return false;
    }

    /**
     * Needs verified; then the trimmed, lower-cased hardware must end with "a03", so " XY-A03 "
     * matches.
     */
    public boolean isHardwareA03() {
        if (hardware != null) {
            String name = hardware.trim().toLowerCase();
            if (verified && name.endsWith("a03")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs verified and firmware containing "1.2" anywhere, so "1.2.0" and "4.1.2" both match.
     */
    public boolean isFirmware12() {
        if (firmware != null) {
            String name = hardware.trim().toLowerCase();
            if (verified && firmware.contains("1.2")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only the value 1 counts as on; -1 (never set), 0 and any other number give false.
     */
    public boolean isInternetOn(){
        if(internet == -1 || internet == 0){
            return false;
        }
        else if (internet == 1) {
            return true;
        }
        return false;
    }

    /**
     * Remembers that the upgrade prompt was answered for this device.
     */
    public void markPrompted(boolean value) {
        prompted = value;
    }

    private boolean prompted = false;

    /**
     * Only the GB Showbox line reports a micro-controller pass-through port.
     */
    public boolean isGbDevice() {
        // uartPassPort is null before fromJson and 0 when the key was missing, both giving false.
        return uartPassPort != null && uartPassPort > 0;
    }

    @Override
    public String toString() {
        return "DeviceProperty [ssid=" + ssid + ", hardware=" + hardware + ", firmware=" + firmware + ", uuid="
                + uuid + ", eth2=" + eth2 + ", apcli0=" + apcli0 + ", essid=" + essid + ", netstat=" + netstat
                + ", language=" + language + ", build=" + build + ",release=" + release + "]";
    }
}
