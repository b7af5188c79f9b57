/*
 * Task posted by ScanCallback when a scan starts; its run does nothing.
 */
package org.a.a.audioscan;

class StartedRunnable implements Runnable {
    final ScanCallback callback;

    StartedRunnable(ScanCallback scanCallback) {
        callback = scanCallback;
    }

    @Override
    public void run() {
    }
}
