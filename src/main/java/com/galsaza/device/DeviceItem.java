/*
 * Describes one speaker device: its network identity, mask and slave state, version, a
 * DeviceProperty and a DeviceState. fromJson builds an instance from a device's JSON object, and
 * copy duplicates it for reuse. Each instance creates its own ShowboxController, whose timer is
 * paused and destroyed when the object is finalized.
 */
package com.galsaza.device;

import com.galsaza.showbox.ShowboxController;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceItem implements Serializable {

    public DeviceItem(){

    }

    public String ssidName;
    public String uuid;
    public String deviceName;
    /**
     * 连接的路由
     */

    public String router = "";
    /**
     * 连接的路由别名
     */

    public String routerAlias = "";
    /**
     * ip地址
     */

    public String ipAddress;
    /**
     * 是否有主机
     */

    public String pendMask = "mask";

    public int expired = 0;
    /**
     * 是否为主机或子机
     */
    public String pendSlave = "unkown";

    /**
     * 版本信息
     */
    public String version = "0.0";

    /**
     * 设备属性
     */
    public DeviceProperty devStatus = new DeviceProperty();

    /**
     * 播放器属性
     */
    public DeviceState playerStatus = new DeviceState();
    /**
     * A fresh controller per item; copy does not carry it over, and finalize tears down its timer.
     */
    public ShowboxController helper = new ShowboxController();

    public int sequence = 0;

    /**
     * parse json object to DeviceItem
     */
    public static DeviceItem fromJson(JSONObject json) {
        DeviceItem item = new DeviceItem();
        // Any missing key or wrong type throws here and is swallowed, so the item comes back
        // filled only up to the failing read; for example, a missing "volume" leaves version
        // "0.0", uuid, name and ssid unset, while ip, pendMask and pendSlave "slave" are already
        // stored.
        try {
            item.ipAddress = json.getString("ip");
            // pendMask becomes "unmask" only when the JSON mask field is exactly "0"; any other
            // string gives "mask".
            if (json.getString("mask").equals("0")){
                item.pendMask = "unmask";
            }
            else {
                item.pendMask = "mask";
            }

            item.pendSlave = "slave";

            int volume = json.getInt("volume");
            String mute = json.getString("mute");
            int channel = json.getInt("channel");
            item.version = json.getString("version");
            item.uuid = json.getString("uuid");
            item.deviceName = json.getString("name");
            item.ssidName  = json.getString("ssid");
            item.playerStatus.setUuid(item.uuid);
            item.playerStatus.setVolume(volume);
            item.playerStatus.setMute(mute);
            item.playerStatus.setChannel(channel);
        } catch (Exception e) {
        }

        return item;
    }

    /**
     * Shallow copy: devStatus and playerStatus are shared with the source, while helper and
     * sequence are not copied, so the new item has its own controller and sequence 0.
     */
    public DeviceItem copy() {
        DeviceItem item = new DeviceItem();

        item.devStatus = devStatus;
        item.expired = expired;
        item.ipAddress = ipAddress;
        item.deviceName = deviceName;
        item.pendMask = pendMask;
        item.router = router;
        item.routerAlias = routerAlias;
        item.ssidName = ssidName;
        item.uuid = uuid;
        item.version = version;
        item.pendSlave = pendSlave;
        item.playerStatus = playerStatus;

        return item;
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from the timer calls are ignored so super.finalize still runs.
        try {
            helper.getTimer().pause();
            helper.getTimer().destroy();
        }
        catch (Exception e){
        }

        super.finalize();
    }

    @Override
    public String toString() {
        return "DeviceItem [uuid=" + uuid + ", ssidName=" + ssidName + ", Name=" + deviceName + ", Router=" + router
                + ", RouterAlias=" + routerAlias + ", IP=" + ipAddress + ", pendMask=" + pendMask + ", pendSlave="
                + pendSlave + ", devStatus=" + devStatus + ", expired=" + expired + ", Version=" + version + "]";
    }

}
