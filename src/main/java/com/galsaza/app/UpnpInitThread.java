/*
 * Loads audio items and then image items through MediaServerController on a background thread.
 * Each load has its own try block, so a failed audio load still lets the image load run.
 */
package com.galsaza.app;

import org.taldarel.server.MediaServerController;

class UpnpInitThread extends Thread {

    final NetworkReceiver receiver;

    UpnpInitThread(NetworkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        try {
            MediaServerController.loadAudioItems(null);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            MediaServerController.loadImageItems();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
