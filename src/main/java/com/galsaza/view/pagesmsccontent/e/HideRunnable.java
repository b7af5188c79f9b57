package com.galsaza.view.pagesmsccontent.e;

/**
 * Redraws the saved stations when the screen is hidden, so the playing station is marked when it
 * shows again.
 */
class HideRunnable implements Runnable {

    final TuneInMyStationFragment owner;

    HideRunnable(TuneInMyStationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshStationList();
    }

}
