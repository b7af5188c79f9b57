/*
 * Runnable that tells the main activity's adapter its data changed, so the list redraws when it
 * runs.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

class ShowboxMainRefreshRunnable implements Runnable {
    final GBShowboxMainActiivty activity;

    ShowboxMainRefreshRunnable(GBShowboxMainActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
