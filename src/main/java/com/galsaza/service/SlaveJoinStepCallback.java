/*
 * Second step of the join chain: when backUpQueue succeeds it runs setKeyMapping with the parent's
 * slaves and callback. A failure is printed and forwarded to that callback if one exists.
 */
package com.galsaza.service;

class SlaveJoinStepCallback implements ActionInvocationCallback {
    final SlaveJoinCallback parent;
    SlaveJoinStepCallback(SlaveJoinCallback slaveJoinCallback) {
        this.parent = slaveJoinCallback;
    }

    public void onFailure(Throwable e) {
        e.printStackTrace();
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(e);
        }
    }

    public void onSuccess(org.teleal.cling.model.action.ActionInvocation serviceResponse) {
        this.parent.controller.setKeyMapping(this.parent.slaves, this.parent.callback);
    }
}
