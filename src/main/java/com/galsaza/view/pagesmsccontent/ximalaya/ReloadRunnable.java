/*
 * Wraps the owning AnchorDetailFragment's refreshAdapter in a Runnable so it can be run later.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

class ReloadRunnable implements Runnable {
    final AnchorDetailFragment owner;

    ReloadRunnable(AnchorDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.refreshAdapter();
    }
}
