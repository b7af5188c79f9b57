/*
 * Runs a Pause action. Success goes to Pause's own handling through super.a, and failure is
 * ignored with no log and no callback.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Pause;

class PauseCallback extends Pause {
    final UpnpPlayController controller;
    PauseCallback(UpnpPlayController upnpPlayController, Service service) {
        super(service);
        this.controller = upnpPlayController;
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        super.a(serviceResponse);
    }

    /**
     * Nothing is reported here, so a pause failure is not signalled to callers.
     */
    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
    }
}
