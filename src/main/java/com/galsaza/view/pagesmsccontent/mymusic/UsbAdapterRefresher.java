/*
 * Redraws UsbDiskFragment's list when posted from its update on a hide event, and skips the redraw
 * while the adapter is still null.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class UsbAdapterRefresher implements Runnable {

    final UsbDiskFragment fragment;


    UsbAdapterRefresher(UsbDiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
