/*
 * Task posted by ScanCallback when a scan finishes; its run does nothing.
 */
package org.a.a.audioscan;

class FinishedRunnable implements Runnable {
    final ScanCallback callback;

    FinishedRunnable(ScanCallback scanCallback) {
        callback = scanCallback;
    }

    @Override
    public void run() {
    }
}
