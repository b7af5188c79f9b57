package com.galsaza.service;

import android.util.Log;

import com.galsaza.device.DeviceState;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetPositionInfo;
import org.teleal.cling.support.model.PositionInfo;

/**
 * Position poll for one controller; its results update owner's player status and counters.
 */
class DlnaPositionCallback extends GetPositionInfo {
    final UpnpPlayController owner;
    DlnaPositionCallback(UpnpPlayController owner, Service paramService) {
        super(paramService);
        this.owner = owner;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramServiceResponse) {
        // Any successful response clears retryCount; the failure path below leaves it unchanged.
        super.a(paramServiceResponse);
        this.owner.retryCount = 0;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation paramServiceResponse, org.teleal.cling.model.message.UpnpResponse operation, String paramString) {
        Log.e("UIDeviceView", " GetPositionInfo:entry:action:failed:" + this.owner.deviceInfo.deviceName + this.owner.deviceInfo.ipAddress);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, PositionInfo parampositionInfo) {
        // Skip position updates until the countdown has run out
        if (owner.playbackState >= 0) {
            // Each callback while playbackState >= 0 only decrements it: from 2, three callbacks
            // are skipped and the fourth applies.
            UpnpPlayController localUpnpPlayController = owner;
            localUpnpPlayController.playbackState = (localUpnpPlayController.playbackState - 1);
        } else {
            long l1 = parampositionInfo.g();
            long l2 = parampositionInfo.f();
            parampositionInfo.c();
            if (parampositionInfo.d() == null) {
            }
            if (owner.deviceInfo != null) {
                DeviceState localDeviceState = owner.deviceInfo.playerStatus;
                // Equal values are stored as 0 and 0, so the check below skips the pendingCount
                // reset.
                if (l1 == l2) {
                    l2 = 0L;
                    l1 = 0L;
                }
                localDeviceState.setTickTime(l1);
                localDeviceState.setTrackPosition(l2);
                owner.retryCount = 0;
                Log.v("playctrl", new StringBuilder().append(this.owner.deviceInfo.deviceName).append("makeDlnaGetPositionInfo:DlnaTickTime:")
                        .append(localDeviceState.getTickTime()).append(" ; elapsed: ").append(l1).append(" ;duration:")
                        .append(l2).toString());
                if (localDeviceState.getTickTime() <= 0L) return;
                if (localDeviceState.getTickTime() >= localDeviceState.getTrackPosition()) return;
                // Reached only when tick time is above zero and below track position, e.g. 30 of
                // 200.
                this.owner.pendingCount = 0;
            }
        }
    }
}
