/*
 * Posted to the fragment's handler by a track timeout; it ends the refresh animation if that is
 * still showing.
 */
package com.galsaza.view.pagesmsccontent.anchor;

class TrackStopRefreshRunnable implements Runnable
{
    TrackStopRefreshRunnable(TrackTimeoutTask task) {
        this.task = task;
    }

    public void run()
    {
        if (this.task.owner.listView.isRefreshing()) {
            this.task.owner.listView.onRefreshComplete();
        }
    }

    final TrackTimeoutTask task;
}
