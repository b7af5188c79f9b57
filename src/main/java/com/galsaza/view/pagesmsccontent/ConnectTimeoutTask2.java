/*
 * A timer task that holds the state of one join attempt. Each tick posts a check to the fragment's
 * handler, so the check runs there and not on the timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.device.DeviceItem;

import java.util.Timer;
import java.util.TimerTask;

final class ConnectTimeoutTask2 extends TimerTask {

    final DeviceChooserFragment fragment;
    final long startTime;
    final Timer timer;
    /**
     * Selects which pend mask the target must reach and which success or timeout message is shown.
     */
    final boolean isAsync;
    final DeviceItem sourceDevice;
    final DeviceItem targetDevice;

    ConnectTimeoutTask2(DeviceChooserFragment owner,
                        long l, Timer pollTimer, boolean async,
                        DeviceItem source, DeviceItem target) {
        fragment = owner;
        startTime = l;
        timer = pollTimer;
        isAsync = async;
        sourceDevice = source;
        targetDevice = target;
    }

    @Override
    public void run() {
        fragment.handler7.post(new ConnectCheckRunnable2(this));
    }
}
