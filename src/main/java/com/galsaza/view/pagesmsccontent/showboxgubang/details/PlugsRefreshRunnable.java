/*
 * Runnable posted to the UI thread on plug events; it redraws the grid and does nothing before the
 * adapter exists.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

class PlugsRefreshRunnable implements Runnable {
    final GBDetailsPlugsFragment fragment;

    PlugsRefreshRunnable(GBDetailsPlugsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
