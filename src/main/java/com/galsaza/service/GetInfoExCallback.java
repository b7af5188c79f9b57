/*
 * Applies a GetInfoEx response to the controller's DeviceState. It notifies the optional callback
 * first, then reads the output map into the source, medium, status, volume, loop mode, time,
 * slave, metadata, channel, internet and battery fields. When VerUpdateFlag is 1 it also starts a
 * device-info request whose DeviceStatusCallback replaces devStatus. Any exception while reading
 * or parsing is caught and printed, which skips the updates after the failing step.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.device.DeviceState;

import java.util.Map;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;

class GetInfoExCallback extends GetInfoEx {
    final UpnpPlayController controller;
    final ActionInvocationCallback callback;
    GetInfoExCallback(UpnpPlayController upnpPlayController, Service service, ActionInvocationCallback actionInvocationCallback) {
        super(service);
        this.controller = upnpPlayController;
        this.callback = actionInvocationCallback;
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        // super.a runs first, and the callback hears of success before parsing begins, so a caller
        // is told of success even when the state update below fails.
        super.a(serviceResponse);
        String verUpdateFlag = "0";
        if (this.callback != null) {
            this.callback.onSuccess(serviceResponse);
        }
        try {
            Log.i("UIDeviceView", " GetInfoEx:success");
            Map outputs = serviceResponse.b();
            Object[] keySet = outputs.keySet().toArray(new Object[0]);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < keySet.length; i++) {
                String value = outputs.get(keySet[i]).toString();
                stringBuffer.append(keySet[i] + "==>" + value);
            }
            System.out.println(stringBuffer.toString());
            // The device-name, SSID and uuid prefix is added to the logged dump only for a device
            // whose pendMask is mask and whose pendSlave is slave.
            if (!(this.controller.deviceInfo == null || !this.controller.deviceInfo.pendMask.equals("mask") || !this.controller.deviceInfo.pendSlave.equals("slave"))) {
                stringBuffer.insert(0, this.controller.deviceInfo.deviceName + this.controller.deviceInfo.ssidName + "," + this.controller.deviceInfo.uuid + ",GetInfoEx==>");
                System.out.println(stringBuffer.toString());
            }
            // These outputs are required: if one is missing, get returns null, toString throws,
            // and the catch skips every state update.
            String transportState = outputs.get("CurrentTransportState").toString();
            outputs.get("CurrentSpeed").toString();
            outputs.get("Track").toString();
            String trackDuration = outputs.get("TrackDuration").toString();
            String trackMetaData = outputs.get("TrackMetaData").toString();
            String trackUri = outputs.get("TrackURI").toString();
            String relTime = outputs.get("RelTime").toString();
            String loopMode = outputs.get("LoopMode").toString();
            String currentVolume = outputs.get("CurrentVolume").toString();
            String currentChannel = outputs.get("CurrentChannel").toString();
            String slaveList = outputs.get("SlaveList").toString();
            String trackSource = outputs.get("TrackSource").toString();
            // Optional outputs fall back to defaults: no PlayMedium gives an empty medium, no
            // InternetAccess counts as 1, and missing battery values and a missing VerUpdateFlag
            // count as 0.
            String playMedium = outputs.containsKey("PlayMedium") ? outputs.get("PlayMedium").toString() : "";
            String internetAccess = outputs.containsKey("InternetAccess") ? outputs.get("InternetAccess").toString() : "1";
            String batteryFlag = outputs.containsKey("BatteryFlag") ? outputs.get("BatteryFlag").toString() : "0";
            String batteryPercent = outputs.containsKey("BatteryPercent") ? outputs.get("BatteryPercent").toString() : "0";
            if (outputs.containsKey("VerUpdateFlag")) {
                verUpdateFlag = outputs.get("VerUpdateFlag").toString();
            }
            // A non-numeric VerUpdateFlag throws here, before any state is written.
            if (Integer.parseInt(verUpdateFlag) == 1) {
                this.controller.getDeviceInfo(new DeviceStatusCallback(this));
            }
            if (this.controller.deviceInfo != null) {
                DeviceState deviceState = this.controller.deviceInfo.playerStatus;
                deviceState.setSourceType(trackSource);
                deviceState.setPlayMedium(playMedium);
                deviceState.setSourceHint(trackUri);
                deviceState.setPlayStatus(transportState);
                // Volume, loop mode, channel, internet access and battery values must be decimal
                // integers. The first one that is not stops the update partway and leaves the
                // earlier setters applied. Example: an empty CurrentVolume throws after source
                // type, medium, hint and status are already set.
                deviceState.setVolume(Integer.parseInt(currentVolume));
                deviceState.setPlayMode(Integer.parseInt(loopMode));
                deviceState.setTickTime(ModelUtil.c(relTime));
                deviceState.setTrackPosition(ModelUtil.c(trackDuration));
                deviceState.updateSlaves(slaveList);
                deviceState.setMetadata(trackMetaData);
                deviceState.setChannel(Integer.parseInt(currentChannel));
                int parseInt = Integer.parseInt(internetAccess);
                this.controller.deviceInfo.devStatus.setInternet(parseInt);
                deviceState.updateTransport(Integer.parseInt(batteryFlag), Integer.parseInt(batteryPercent));
                // The media type mirrors VerUpdateFlag, so it is 1 while an update is flagged;
                // DeviceStatusCallback resets it to 0 if the follow-up request fails.
                deviceState.setMediaType(Integer.parseInt(verUpdateFlag));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
        // Failure is only logged; the callback is not told.
        Log.i("UIDeviceView", " GetInfoEx:failure" + response);
    }
}
