/*
 * Stand-in for the speaker maker's set-up SDK (smartlink): ends the run on the main thread and
 * reports the speaker that was set up.
 */
package com.androidwiimusdk.library.smartlinkver2;

import java.net.DatagramSocket;

class LinkCompletedTask implements Runnable {
    final EasylinkBroadcastReceiver owner;
    final DatagramSocket socket;
    final String uuid;
    final String ip;

    LinkCompletedTask(EasylinkBroadcastReceiver owner, DatagramSocket socket, String uuid, String ip) {
        this.owner = owner;
        this.socket = socket;
        this.uuid = uuid;
        this.ip = ip;
    }

    @Override
    public void run() {
        // only for the run that found it
        if (owner.socket != socket || !owner.stop()) {
            return;
        }
        owner.listener.onLinkCompleted(uuid, ip);
    }
}
