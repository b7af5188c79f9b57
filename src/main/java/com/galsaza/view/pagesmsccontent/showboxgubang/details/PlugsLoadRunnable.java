/*
 * Runnable that runs the plugs fragment's relay queries 300 ms apart, blocking its thread until
 * all are sent.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

class PlugsLoadRunnable implements Runnable {
    final GBDetailsPlugsFragment fragment;

    PlugsLoadRunnable(GBDetailsPlugsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.cyclePlugs(300L);
    }
}
