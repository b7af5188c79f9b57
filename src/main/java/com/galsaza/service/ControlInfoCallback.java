/*
 * Adapts a GetDeviceInfoAction to an ActionResultCallback. Success passes the invocation on,
 * failure wraps the failure text in an Exception, and both are skipped when no callback was given.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

class ControlInfoCallback extends org.teleal.cling.support.control.action.GetDeviceInfoAction {
    final UpnpPlayController controller;
    final ActionResultCallback callback;
    ControlInfoCallback(UpnpPlayController upnpPlayController, Service service, ActionResultCallback actionResultCallback) {
        super(service);
        this.controller = upnpPlayController;
        this.callback = actionResultCallback;
    }

    /**
     * The invocation is forwarded unchanged, with all its outputs.
     */
    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        if (this.callback != null) {
            this.callback.onSuccess(serviceResponse);
        }
    }

    /**
     * Failure is forwarded only when a callback was supplied.
     */
    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
        if (this.callback != null) {
            // Only the str argument becomes the exception message; the UpnpResponse is not passed
            // on.
            this.callback.onFailure(new Exception(str));
        }
    }
}
