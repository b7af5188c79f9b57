/*
 * Runnable that dismisses the scan's wait dialog; ScanRunnable posts it when loading audio items
 * throws.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class DismissDialogRunnable implements Runnable {
    final ScanRunnable runnable;

    DismissDialogRunnable(ScanRunnable scr) {
        super();
        runnable = scr;
    }

    @Override
    public void run() {
        runnable.callback.dialog.dismiss();

    }

}
