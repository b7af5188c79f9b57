/*
 * Sends the loadAudioImagesAction broadcast through the application context. requestAudioImages
 * runs it on a new thread, and NetworkReceiver responds by loading media items.
 */
package com.galsaza.app;

import android.content.Intent;

class AudioImagesRunnable implements Runnable {
    final WAApplication application;

    AudioImagesRunnable(WAApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application
                .getApplicationContext()
                .sendBroadcast(new Intent(WAApplication.loadAudioImagesAction));
    }
}
