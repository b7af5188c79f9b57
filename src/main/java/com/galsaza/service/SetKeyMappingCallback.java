/*
 * Sends the given string through a SetKeyMapping action and reports to an optional callback: the
 * invocation on success, or an Exception naming the UpnpResponse on failure.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.meta.Service;

class SetKeyMappingCallback extends org.teleal.cling.support.c.a.c.SetKeyMapping {
    final UpnpPlayController controller;
    final ActionInvocationCallback callback;

    SetKeyMappingCallback(UpnpPlayController upnpPlayController, Service service, String str, ActionInvocationCallback actionInvocationCallback) {
        super(service, str);
        this.controller = upnpPlayController;
        this.callback = actionInvocationCallback;
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        // Success is logged even when there is no callback.
        Log.i("SetKeyMapping", "SetKeyMapping success:" + serviceResponse.toString());
        if (this.callback != null) {
            this.callback.onSuccess(serviceResponse);
        }
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
        Log.i("SetKeyMapping", "SetKeyMapping failed:" + response);
        if (this.callback != null) {
            // The message uses the response, not the str argument, and is logged whether or not a
            // callback exists.
            this.callback.onFailure(new Exception("SetKeyMapping failed:" + response));
        }
    }
}
