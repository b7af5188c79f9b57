/*
 * Runs a Play action. Success goes to Play's own handling through super.a, and failure is ignored
 * with no log and no callback.
 */
package com.galsaza.service;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.Play;

class PlayCallback extends Play {
    final UpnpPlayController controller;
    PlayCallback(UpnpPlayController upnpPlayController, Service service) {
        super(service);
        this.controller = upnpPlayController;
    }

    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        super.a(serviceResponse);
    }

    /**
     * Nothing is reported here, so a play failure is not signalled to callers.
     */
    public void a(org.teleal.cling.model.action.ActionInvocation serviceResponse, org.teleal.cling.model.message.UpnpResponse response, String str) {
    }
}
