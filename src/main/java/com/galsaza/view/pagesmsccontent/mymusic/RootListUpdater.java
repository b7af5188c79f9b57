/*
 * On the UI handler's thread, shows the root listing with a header node built from the root
 * container and service at index 0, and caches the list under "0".
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.DidlNode;

import java.util.ArrayList;

class RootListUpdater implements Runnable {

    final RootBrowseCallback callback;
    final ArrayList items;

    RootListUpdater(RootBrowseCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        callback.fragment.deviceAdapter.clear();
        items.add(0, new DidlNode(callback.container, callback.service, Boolean.valueOf(true)));
        callback.fragment.deviceAdapter.addAll(items);
        callback.fragment.deviceAdapter.notifyDataSetChanged();
        // "0" is the key that MusicItemClickListener treats as the root, and the same value
        // MusicDetailFragment's createRootContainer uses.
        callback.fragment.childrenCache.put("0", items);
    }
}
