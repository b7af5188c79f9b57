/*
 * Applies a browsed child list to the UPnP content fragment on the UI handler's thread. The
 * clicked container item goes first, the adapter is refilled, and the list is cached under a key
 * taken from the container.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.util.ArrayList;

class ContainerListUpdater implements Runnable {

    final ContainerBrowseCallback callback;
    final ArrayList items;

    ContainerListUpdater(ContainerBrowseCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        callback.listener.fragment.deviceAdapter.clear();
        // Index 0 holds the clicked item, and MusicItemClickListener has already set its
        // container, so a later tap on it takes the cached-list branch there.
        this.items.add(0, this.callback.item);
        callback.listener.fragment.deviceAdapter.addAll(this.items);
        callback.listener.fragment.deviceAdapter.notifyDataSetChanged();
        // The cached list is the same object passed to addAll, with the header entry included.
        callback.listener.fragment.childrenCache.put(this.callback.container.a(),
                this.items);
    }
}
