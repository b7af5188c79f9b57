/*
 * Handles a search submitted from the history popup: blank input and input failing the length
 * check show a message, anything else is saved and selected.
 */
package com.galsaza.view.popup;

import android.app.Activity;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.CacheEntry;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.SearchListener;

class SearchInputListener implements SearchListener {
    final SearchHistoryPopup popup;

    SearchInputListener(SearchHistoryPopup _pop) {
        this.popup = _pop;
    }

    @Override
    public void onSearch(String value) {
        if (value == null || value.trim().length() == 0) {
            // Blank or null input shows a message; the popup must have been built with an Activity
            // context, or this cast fails.
            WAApplication.instance.showMessage((Activity) this.popup.context, true,
                    WAApplication.instance.getString(R.string.msg_ttpod_search_no_key));
            return;
        } else if (StringValidator.isLengthValid(value)) {
            this.popup.searchView.hideSoftKeyboard();

            CacheEntry temp = new CacheEntry();
            // The length check ran on the raw value, but the trimmed text is what gets stored and
            // passed on.
            temp.path = value.trim();
            temp.timestamp = System.currentTimeMillis();
            this.popup.historyStore.saveSearch(temp);
            this.popup.onHistorySelected(temp);
            return;
        } else {
            WAApplication.instance.showMessage((Activity) this.popup.context, true,
                    WAApplication.instance.getString(R.string.msg_ttpod_search_key_length_error));
            return;
        }
    }
}
