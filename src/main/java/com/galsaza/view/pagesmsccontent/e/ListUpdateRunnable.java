/*
 * Applies a TuneIn browse result to the list fragment on the thread it is posted to. It ends any
 * running pull-to-refresh, toggles the empty view and hands the result's children to the adapter.
 */
package com.galsaza.view.pagesmsccontent.e;

import com.galsaza.tunein.ui.TuneRadioItem;

import java.util.ArrayList;
import java.util.List;

class ListUpdateRunnable implements Runnable {

    final TuneInLoadCallback owner;
    final TuneRadioItem result;

    ListUpdateRunnable(TuneInLoadCallback callback, TuneRadioItem item) {
        owner = callback;
        result = item;
    }

    @Override
    public void run() {
        if (owner.owner.refreshView.isRefreshing()) {
            owner.owner.refreshView.onRefreshComplete();
        }

        // The children are copied into a new list first, so the adapter does not hold the result's
        // own list.
        List<TuneRadioItem> stations = new ArrayList<TuneRadioItem>();
        stations.addAll(result.children);

        if (stations.size() <= 0) {
            owner.owner.setEmptyVisible(true);
        } else {
            owner.owner.setEmptyVisible(false);
        }
        owner.owner.adapter.setItems(stations);
        owner.owner.setContentShown(true);
    }

}
