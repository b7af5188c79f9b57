/*
 * Runs a SetChannelAction built from the service and the int argument. Success goes through
 * SetChannelAction's own handling and is then logged; failure is only logged with its message,
 * with no state change and no callback.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

class SetChannelCallback extends org.teleal.cling.support.control.action.SetChannelAction {
    final UpnpPlayController controller;
    SetChannelCallback(UpnpPlayController upnpPlayController, Service service, int i) {
        super(service, i);
        this.controller = upnpPlayController;
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        super.a(serviceResponse);
        Log.v("SetChannel", "SetChannel success");
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
        Log.v("SetChannel", "SetChannel failure:" + str);
    }
}
