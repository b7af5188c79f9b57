/*
 * Handles the status reply for one found device. It fills the device's DeviceItem from the
 * reported properties, marks it master and hands it to addDlnaDevice; on error, the device's uuid
 * is removed instead.
 */
package com.galsaza.service;

import com.galsaza.command.DeviceStatusListener;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;

class DeviceStatusCallback2 implements DeviceStatusListener {
    final DlnaDeviceListener owner;
    final DeviceItem device;
    DeviceStatusCallback2(DlnaDeviceListener owner, DeviceItem device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void onStatus(String uuid, DeviceProperty status) {
        // A blank apcli0 is replaced by the IP the device was found at.
        if (status.apcli0.trim().length() == 0) {
            status.apcli0 = this.device.ipAddress;
        }
        this.device.devStatus = status;
        this.device.deviceName = status.deviceName;
        this.device.ssidName = status.ssid;
        this.device.helper.setUuid(this.device.uuid);
        // The firmware is filled in before refreshPlugs runs and before the timer is given that
        // firmware object.
        this.device.helper.getFirmware().setFirmware(status.firmware);
        this.device.helper.getFirmware().setUartPassPort(status.uartPassPort.intValue());
        this.device.helper.refreshPlugs();
        this.device.helper.getTimer().setFirmware(this.device.helper.getFirmware());
        this.device.pendSlave = "master";
        // For A03 hardware, versionUpdate and newVersion are overwritten with fixed values,
        // whatever the device reported.
        if ((status.isHardwareA03())) {
            this.device.devStatus.versionUpdate="1";
            this.device.devStatus.newVersion="1.4.1722";
        }
        // The item is handed on only after all of its fields are set.
        this.owner.addDlnaDevice(this.device);
        return;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.removeDevice(this.device.uuid, "from gbshowbox get status ");
    }
}
