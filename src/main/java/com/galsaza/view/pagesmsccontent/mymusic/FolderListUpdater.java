/*
 * Replaces the detail fragment's list with the filtered nodes on the UI handler's thread, then
 * shows the content that browseContainer hid before the browse.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.util.List;

class FolderListUpdater implements Runnable {

    final FolderBrowseCallback callback;
    final List items;

    FolderListUpdater(FolderBrowseCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        callback.fragment.adapter.clear();
        callback.fragment.adapter.addAll(items);
        callback.fragment.adapter.notifyDataSetChanged();
        callback.fragment.setContentShown(true);
    }
}
