/*
 * Runnable that pushes the owning fragment's items into its AlbumDetailAdapter. It turns the empty
 * state on when the list is null or empty; with a null adapter, only that empty check happens.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.ximalaya2.AlbumDetailAdapter;

import java.util.List;

class ListRefreshRunnable implements Runnable {
    final AnchorDetailFragment owner;

    ListRefreshRunnable(AnchorDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        AlbumDetailAdapter adapter = this.owner.getListAdapter();
        List list = this.owner.items;
        if (list == null || (list != null && list.size() <= 0)) {
            this.owner.setEmptyVisible(true);
        }
        if (adapter != null) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }
}
