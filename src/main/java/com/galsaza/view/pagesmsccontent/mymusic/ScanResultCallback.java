/*
 * Receives the end of audio loading and schedules two steps on MusicTabFragment's handler: the
 * list reload at once, then, 2000 ms later, the dialog dismissal and result message.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import org.a.a.audioscan.ScanListener;

import java.io.File;
import java.util.List;

class ScanResultCallback implements ScanListener {
    final ScanRunnable runnable;

    ScanResultCallback(ScanRunnable scr) {
        super();
        runnable = scr;
    }

    @Override
    public void onScanFinished(List<File> files) {
        runnable.callback.clickListener.fragment.handler
                .post(new RefreshListRunnable(this));
        runnable.callback.clickListener.fragment.handler.postDelayed(new ScanDoneRunnable(this),
                2000);

    }

    @Override
    public void onScanStarted() {
    }

}
