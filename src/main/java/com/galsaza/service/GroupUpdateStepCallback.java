/*
 * After a step succeeds, starts setKeyMapping for the stored slaves and hands it the original
 * callback, which therefore hears only the key-mapping result. A failure is printed and passed
 * straight to that callback when one exists.
 */
package com.galsaza.service;

import java.util.List;

class GroupUpdateStepCallback implements ActionInvocationCallback {
    final UpnpPlayController controller;
    final List slaves;
    final ActionInvocationCallback callback;
    GroupUpdateStepCallback(UpnpPlayController upnpPlayController, List list, ActionInvocationCallback actionInvocationCallback) {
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
