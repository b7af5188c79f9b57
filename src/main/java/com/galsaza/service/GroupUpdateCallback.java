/*
 * Chains a group update into a key-mapping step. On success it calls setKeyMapping with the stored
 * slave list and the caller's callback, so that callback receives the final outcome; on failure it
 * prints the error and forwards it.
 */
package com.galsaza.service;

import java.util.List;

class GroupUpdateCallback implements ActionInvocationCallback {
    final UpnpPlayController controller;
    final List slaves;
    final ActionInvocationCallback callback;
    GroupUpdateCallback(UpnpPlayController upnpPlayController, List list, ActionInvocationCallback actionInvocationCallback) {
        this.controller = upnpPlayController;
        this.slaves = list;
        this.callback = actionInvocationCallback;
    }

    public void onFailure(Throwable e) {
        e.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure(e);
        }
    }

    public void onSuccess(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        this.controller.setKeyMapping(this.slaves, this.callback);
    }
}
