/*
 * A timer task that startPolling schedules every 3 seconds after a 1.5 second delay. While
 * pollCountdown is positive, each tick only decrements it; once it reaches zero, each tick calls
 * searchAll. With pollCountdown at 2, the first search runs on the third tick, at 7.5 seconds.
 */
package com.galsaza.app;

import java.util.TimerTask;

class UpnpPollTask extends TimerTask {
    final WAApplication application;

    UpnpPollTask(WAApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        if (application.pollCountdown > 0)
            application.pollCountdown -= 1;
        else if (this.application.serviceManager != null)
            this.application.serviceManager.searchAll();
    }
}
