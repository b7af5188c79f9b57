/*
 * Wraps a GetKeyMapping action. On success it logs the QueueContext output and passes the
 * invocation to the optional callback; on failure it hands the callback an Exception whose message
 * includes the UpnpResponse.
 */
package com.galsaza.service;

import android.util.Log;

import java.util.Map;

import org.teleal.cling.model.meta.Service;

class GetKeyMappingCallback extends org.teleal.cling.support.c.a.c.GetKeyMapping {
    final UpnpPlayController controller;
    final ActionInvocationCallback callback;
    GetKeyMappingCallback(UpnpPlayController upnpPlayController, Service service, ActionInvocationCallback actionInvocationCallback) {
        super(service);
        this.controller = upnpPlayController;
        this.callback = actionInvocationCallback;
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        Map outputs = serviceResponse.b();
        // A null output map skips the log line and goes straight to the callback.
        if (outputs != null) {
            // QueueContext is read only for this log line; the callback still receives the whole
            // invocation with all its outputs.
            String keymapXml = outputs.get("QueueContext").toString();
            Log.i("GetKeyMapping", "GetKeyMapping success:keymapXml==>" + keymapXml);
        }
        if (this.callback != null) {
            this.callback.onSuccess(serviceResponse);
        }
        Log.i("GetKeyMapping", "GetKeyMapping success:" + serviceResponse.toString());
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
        Log.i("GetKeyMapping", "GetKeyMapping failed:" + response);
        // The message is built from the response alone, not from the str argument.
        if (this.callback != null) {
            this.callback.onFailure(new Exception("GetKeyMapping failed:" + response));
        }
    }
}
