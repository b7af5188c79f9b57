/*
 * Runnable posted when audio loading finishes; it follows the scan callbacks back to
 * MusicTabFragment and calls reloadData(true).
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class RefreshListRunnable implements Runnable {
    final ScanResultCallback callback;

    RefreshListRunnable(ScanResultCallback scrcb) {
        super();
        callback = scrcb;
    }

    @Override
    public void run() {
        callback.runnable.callback.clickListener.fragment.reloadData(true);

    }

}
