/*
 * Handles replies to a GetPositionInfo request for one controller. Any completed reply resets the
 * controller's retryCount, and a failed one is only logged. Position replies are ignored while the
 * controller's playbackState countdown is 0 or more, and each ignored reply lowers it by one.
 * After that, the two position values are written to the device's player state, and for a tick
 * strictly inside the track the controller's pendingCount is cleared.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.device.DeviceState;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetPositionInfo;
import org.teleal.cling.support.model.PositionInfo;

class DlnaPositionCallback extends GetPositionInfo {
    final UpnpPlayController owner;
    DlnaPositionCallback(UpnpPlayController owner, Service service) {
        super(service);
        this.owner = owner;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response) {
        // The base handling runs first, and only then is retryCount cleared.
        super.a(response);
        this.owner.retryCount = 0;
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, org.teleal.cling.model.message.UpnpResponse operation, String message) {
        Log.e("UIDeviceView", " GetPositionInfo:entry:action:failed:" + this.owner.deviceInfo.deviceName + this.owner.deviceInfo.ipAddress);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, PositionInfo positionInfo) {
        // Skip position updates until the countdown has run out
        if (owner.playbackState >= 0) {
            UpnpPlayController controller = owner;
            // Example: a playbackState of 2 skips three replies (2 to 1, 1 to 0, 0 to -1), and the
            // fourth reply is applied.
            controller.playbackState = (controller.playbackState - 1);
        } else {
            long elapsed = positionInfo.g();
            long duration = positionInfo.f();
            positionInfo.c();
            if (positionInfo.d() == null) {
            }
            if (owner.deviceInfo != null) {
                DeviceState state = owner.deviceInfo.playerStatus;
                // Equal values are stored as 0 and 0, so the tick checks below return early.
                if (elapsed == duration) {
                    duration = 0L;
                    elapsed = 0L;
                }
                state.setTickTime(elapsed);
                state.setTrackPosition(duration);
                owner.retryCount = 0;
                Log.v("playctrl", new StringBuilder().append(this.owner.deviceInfo.deviceName).append("makeDlnaGetPositionInfo:DlnaTickTime:")
                        .append(state.getTickTime()).append(" ; elapsed: ").append(elapsed).append(" ;duration:")
                        .append(duration).toString());
                // pendingCount is cleared only when 0 < tick < stored track position.
                if (state.getTickTime() <= 0L) return;
                if (state.getTickTime() >= state.getTrackPosition()) return;
                this.owner.pendingCount = 0;
            }
        }
    }
}
