package com.galsaza.service;

import org.teleal.cling.model.meta.Service;

class ControlInfoCallback extends org.teleal.cling.support.d.a.a {
    final UpnpPlayController controller;
    final ActionResultCallback callback;
    ControlInfoCallback(UpnpPlayController upnpPlayController, Service service, ActionResultCallback actionResultCallback) {
        this.controller = upnpPlayController;
        this.callback = actionResultCallback;
        super(service);
    }

    /**
     * Success is forwarded only when a callback was supplied.
     */
    public void a(org.teleal.cling.model.a.f serviceResponse) {
        if (this.callback != null) {
            this.callback.onSuccess(serviceResponse);
        }
    }

    /**
     * Failures are dropped. A caller waiting on the callback hears nothing at all.
     */
    public void a(org.teleal.cling.model.a.f serviceResponse, org.teleal.cling.model.c.l response, String str) {
    }
}
