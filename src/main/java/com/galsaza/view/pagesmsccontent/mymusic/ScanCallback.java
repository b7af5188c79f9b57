/*
 * Listener for the file scan that ScanClickListener starts; it keeps the wait dialog, and when the
 * scan finishes it runs ScanRunnable on a new thread. Scan start does nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.AlertDialog;

import org.a.a.audioscan.ScanListener;

import java.io.File;
import java.util.List;

class ScanCallback implements ScanListener {
    final ScanClickListener clickListener;
    final AlertDialog dialog;

    ScanCallback(ScanClickListener scl, AlertDialog alertdialog) {
        super();
        clickListener = scl;
        dialog = alertdialog;
    }

    @Override
    public void onScanFinished(List<File> files) {

        Thread scanThread = new Thread(new ScanRunnable(this));
        scanThread.start();

    }

    @Override
    public void onScanStarted() {

    }

}
