/*
 * Runnable posted by showSongs that gives the fetched singer records to the adapter and has the
 * list redraw.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import java.util.List;

class SongsUpdateRunnable implements Runnable{
    final List items;
    final SingerListFragment owner;

    SongsUpdateRunnable(SingerListFragment frag, List items){
        owner = frag;
        this.items = items;
    }

    @Override
    public void run() {
        owner.adapter.setSingers(items);
        owner.adapter.notifyDataSetChanged();
    }
}
