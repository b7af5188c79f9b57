package com.galsaza.service;

import android.util.Log;

/**
 * Result handler a controller keeps for calls made without a caller's callback: failures are
 * logged with the device's name, successes need nothing further.
 */
class DefaultActionResultCallback implements ActionResultCallback {
    final UpnpPlayController controller;

    DefaultActionResultCallback(UpnpPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.w("UpnpPlayController", controller.deviceInfo.deviceName + " action failed: " + throwable);
    }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
    }
}
