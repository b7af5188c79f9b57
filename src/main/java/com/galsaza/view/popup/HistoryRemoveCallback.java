/*
 * Deletes one history entry when its row's delete action fires: from the store first, then from
 * the given list by index (which must be valid), then redraws the list.
 */
package com.galsaza.view.popup;

import com.galsaza.adapter.HistoryDeleteListener;
import com.galsaza.device.CacheEntry;

import java.util.List;

class HistoryRemoveCallback implements HistoryDeleteListener {
    final SearchHistoryPopup popup;

    HistoryRemoveCallback(SearchHistoryPopup _pop) {
        this.popup = _pop;
    }

    @Override
    public void onHistoryDelete(int position, List<CacheEntry> searchRemind) {
        CacheEntry temp = searchRemind.get(position);
        this.popup.historyStore.deleteSearch(temp);
        searchRemind.remove(position);
        this.popup.adapter.notifyDataSetChanged();

        // Once the adapter has no items left, the clear footer is dropped so an empty list shows
        // nothing.
        if (this.popup.adapter.getItems().size() == 0) {
            this.popup.historyList.removeFooterView(this.popup.clearButton);
        }

    }
}
