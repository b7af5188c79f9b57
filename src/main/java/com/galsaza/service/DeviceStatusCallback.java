/*
 * Receives the result of the device-info request that GetInfoExCallback starts when VerUpdateFlag
 * is 1, and reaches the controller through that parent.
 */
package com.galsaza.service;

import com.galsaza.device.DeviceProperty;

import java.util.Map;

class DeviceStatusCallback implements ActionResultCallback {
    final GetInfoExCallback parent;
    DeviceStatusCallback(GetInfoExCallback getInfoExCallback) {
        this.parent = getInfoExCallback;
    }

    public void onFailure(Throwable e) {
        // On failure the media type is set to 0, the same value GetInfoExCallback writes when no
        // update flag is set.
        this.parent.controller.deviceInfo.playerStatus.setMediaType(Integer.parseInt("0"));
    }

    public void onSuccess(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        Map outputs = serviceResponse.b();
        // Without a Status output, devStatus is left as it was; with one, it is replaced by the
        // object built from its JSON text.
        if (outputs.containsKey("Status")) {
            DeviceProperty deviceProperty = DeviceProperty.fromJson(outputs.get("Status").toString());
            this.parent.controller.deviceInfo.devStatus = deviceProperty;
        }
    }
}
