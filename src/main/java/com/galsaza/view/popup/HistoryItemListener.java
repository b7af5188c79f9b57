/*
 * Handles taps in the search history list: the footer clears all history, while any other row
 * re-runs that saved search.
 */
package com.galsaza.view.popup;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.device.CacheEntry;

class HistoryItemListener implements AdapterView.OnItemClickListener {
    final SearchHistoryPopup popup;

    HistoryItemListener(SearchHistoryPopup _pop) {
        this.popup = _pop;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clear footer also arrives as an item click, so the view itself is compared; it wipes
        // the store and the list and drops the footer until dismiss re-adds it.
        if (view == this.popup.clearButton) {
            this.popup.historyStore.clearSearchHistory();
            this.popup.adapter.getItems().clear();
            this.popup.adapter.notifyDataSetChanged();
            this.popup.historyList.removeFooterView(this.popup.clearButton);
        } else {
            CacheEntry temp = this.popup.adapter.getItems().get(position);
            // A fresh timestamp marks the entry as just used; onHistorySelected then dismisses,
            // which reloads the list, and notifies the listener.
            temp.timestamp = System.currentTimeMillis();
            this.popup.historyStore.updateSearchDate(temp);
            this.popup.searchView.setInputText(temp.path);
            this.popup.searchView.hideSoftKeyboard();
            this.popup.onHistorySelected(temp);
        }
    }
}
