/*
 * Replaces the fragment's track adapter items with the given list, notifies the adapter of the
 * change and rebuilds the option items; with no adapter, it does nothing.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.SearchResultAdapter2;

class PresetListUpdater implements Runnable {
    final FavoriteListFragment fragment;
    final List list;

    PresetListUpdater(FavoriteListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        SearchResultAdapter2 adapter = fragment.getTrackAdapter();
        if (adapter != null) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            fragment.buildOptionItems();
        }
    }
}
