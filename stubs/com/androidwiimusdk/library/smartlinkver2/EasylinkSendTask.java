/*
 * Stand-in for the speaker maker's set-up SDK (smartlink): one tick of the sending window, on the
 * main thread. It sends the frame and a search once the speakers already there are known, reports
 * the progress, and ends the run when the window is over.
 */
package com.androidwiimusdk.library.smartlinkver2;

import android.os.SystemClock;

class EasylinkSendTask implements Runnable {
    final EasylinkBroadcastReceiver owner;

    EasylinkSendTask(EasylinkBroadcastReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.running) {
            return;
        }
        int elapsed = (int) (SystemClock.uptimeMillis() - owner.startedAt);
        if (elapsed >= owner.window) {
            owner.stop();
            owner.listener.onTimeout();
            return;
        }
        if (owner.baselineTaken) {
            owner.send(owner.frame, EasylinkBroadcastReceiver.LINK_PORT);
            owner.search();
            if (owner.searchExecutor != null) {
                owner.searchExecutor.executeEasylinkSearch();
            }
        }
        owner.listener.onSending(elapsed, owner.window);
        owner.handler.postDelayed(this, EasylinkBroadcastReceiver.TICK_MS);
    }
}
