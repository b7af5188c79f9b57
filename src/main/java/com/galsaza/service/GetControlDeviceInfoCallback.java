/*
 * Runs a GetDeviceInfoAction for a given device and forwards the outcome to an optional
 * ActionResultCallback, adding the value of device.d().b() to the failure text.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

final class GetControlDeviceInfoCallback extends org.teleal.cling.support.control.action.GetDeviceInfoAction {
    final ActionResultCallback callback;
    final Device device;
    GetControlDeviceInfoCallback(Service service, ActionResultCallback actionResultCallback, Device device) {
        super(service);
        this.callback = actionResultCallback;
        this.device = device;
    }

    /**
     * Success reaches the callback only; nothing is logged on this path.
     */
    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        if (this.callback != null) {
            this.callback.onSuccess(serviceResponse);
        }
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
        // The failure is logged even when there is no callback, and the same text, built from
        // device.d().b() and the UpnpResponse, becomes the exception message.
        Log.e("GetControlDeviceInfo", this.device.d().b() + "'s GetControlDeviceInfo failure:" + response);
        if (this.callback != null) {
            this.callback.onFailure(new Exception(this.device.d().b() + "'s GetControlDeviceInfo failure:" + response));
        }
    }
}
