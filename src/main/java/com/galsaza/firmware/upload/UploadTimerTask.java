/*
 * Holds the context, device address and listener given at scheduling time, and starts the asset
 * upload with them when the timer runs the task.
 */
package com.galsaza.firmware.upload;

import android.content.Context;

import java.util.TimerTask;

final class UploadTimerTask extends TimerTask {
    final Context context;
    final String ip;
    final UploadListener listener;

    UploadTimerTask(Context context, String ip, UploadListener listener) {
        this.context = context;
        this.ip = ip;
        this.listener = listener;
    }

    @Override
    public void run() {FirmwareUploader.uploadFromAssets(context, ip, listener);}
}
