/*
 * Fires 15 seconds after a track request is scheduled: it hides the wait message and posts the
 * refresh stop to the owner's handler.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class TrackTimeoutTask extends TimerTask
{
    TrackTimeoutTask(TrackListFragment fragment) {
        this.owner = fragment;
    }

    public void run()
    {
        WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
        this.owner.handler.post(new TrackStopRefreshRunnable(this));
    }

    final TrackListFragment owner;
}
