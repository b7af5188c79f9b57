/*
 * Runs 15 seconds after a request is sent: it hides the wait message and posts the refresh stop to
 * the owner's handler.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class AlbumTimeoutTask extends TimerTask
{
    AlbumTimeoutTask(AlbumListFragment fragment) {
        this.owner = fragment;
    }

    public void run()
    {
        WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
        owner.handler.post(new AlbumStopRefreshRunnable(this));
    }

    final AlbumListFragment owner;
}
