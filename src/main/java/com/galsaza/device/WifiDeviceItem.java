/*
 * A DeviceItem tagged with a connection type, which is "wifi" by default.
 */
package com.galsaza.device;

public class WifiDeviceItem extends DeviceItem {

    public WifiDeviceItem(){
        this.connectionType = "wifi";
    }

    public String connectionType;

    /**
     * Copies base fields by reference after DeviceItem's initializers run, so devStatus and
     * playerStatus are shared; expired and sequence keep their defaults, and helper is a new
     * controller.
     */
    public WifiDeviceItem(String connType, DeviceItem baseItem) {
        this.connectionType = connType;

        this.ipAddress = baseItem.ipAddress;
        this.deviceName = baseItem.deviceName;
        this.pendMask = baseItem.pendMask;
        this.pendSlave = baseItem.pendSlave;
        this.version = baseItem.version;
        this.devStatus = baseItem.devStatus;
        this.playerStatus = baseItem.playerStatus;
        this.uuid = baseItem.uuid;
        this.ssidName = baseItem.ssidName;
        this.router = baseItem.router;
        this.routerAlias = baseItem.routerAlias;

    }
}
