/*
 * Posted when a fragment-hide menu event arrives; it redraws the track adapter on the handler's
 * thread.
 */
package com.galsaza.view.pagesmsccontent.anchor;

class TrackHideRunnable implements Runnable
{
    TrackHideRunnable(TrackListFragment fragment) {
        this.owner = fragment;
    }

    public void run()
    {
        this.owner.refreshAdapter();
    }

    final TrackListFragment owner;
}
