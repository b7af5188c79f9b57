/*
 * Runs after a preceding action succeeds: it calls backUpQueue with the result of PresetPlayList.b
 * on the stored item and argument list, and SlaveLeaveStepCallback then runs setKeyMapping for the
 * slaves. The caller's callback hears either the first failure in this chain or the key-mapping
 * result.
 */
package com.galsaza.service;

import java.util.List;

class SlaveLeaveCallback implements ActionInvocationCallback {
    final UpnpPlayController controller;
    final org.teleal.cling.support.playlist.item.ListInfoItem action;
    final List arguments;
    final List slaves;
    final ActionInvocationCallback callback;
    SlaveLeaveCallback(UpnpPlayController upnpPlayController, org.teleal.cling.support.playlist.item.ListInfoItem action, List list, List list2, ActionInvocationCallback actionInvocationCallback) {
        this.controller = upnpPlayController;
        this.action = action;
        this.arguments = list;
        this.slaves = list2;
        this.callback = actionInvocationCallback;
    }

    public void onFailure(Throwable e) {
        e.printStackTrace();
        if (this.callback != null) {
            this.callback.onFailure(e);
        }
    }

    public void onSuccess(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        this.controller.backUpQueue(org.teleal.cling.support.c.a.a.PresetPlayList.b(this.action, this.arguments), new SlaveLeaveStepCallback(this));
    }
}
