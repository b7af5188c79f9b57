/*
 * Runs two MediaServerController loads in order, each in its own try, so a failure in the audio
 * load still lets the image load run.
 */
package org.a.a.audioscan;

import org.taldarel.server.MediaServerController;

class ScanWorkerThread extends Thread {
    final MediaScanReceiver receiver;

    ScanWorkerThread(MediaScanReceiver mediaScanReceiver) {
        receiver = mediaScanReceiver;
    }

    @Override
    public void run() {
        try {
            MediaServerController.loadAudioItems(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MediaServerController.loadImageItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
