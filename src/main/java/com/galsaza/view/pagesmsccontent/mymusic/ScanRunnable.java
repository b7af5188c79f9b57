/*
 * Background-thread body started after a scan: it asks MediaServerController to load audio items,
 * reporting through ScanResultCallback; if that call throws, the wait dialog is closed 2000 ms
 * later.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import org.taldarel.server.MediaServerController;

class ScanRunnable implements Runnable {
    final ScanCallback callback;

    ScanRunnable(ScanCallback scb) {
        super();
        callback = scb;
    }

    @Override
    public void run() {
        try {
            MediaServerController.loadAudioItems(new ScanResultCallback(this));

        } catch (Exception e) {
            // Loading failed: only close the wait dialog.
            callback.clickListener.fragment.handler.postDelayed(new DismissDialogRunnable(this),
                    2000);
        }
    }

}
