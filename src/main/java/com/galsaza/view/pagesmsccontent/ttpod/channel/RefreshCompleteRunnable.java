/*
 * Runnable that ends the pull-to-refresh state of the channel fragment's list, reaching the
 * fragment through the listener that posted it.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

class RefreshCompleteRunnable implements Runnable{
    final ChannelRefreshListener refresher;

    RefreshCompleteRunnable(ChannelRefreshListener refresher){
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.fragment.listView.onRefreshComplete();
    }
}
