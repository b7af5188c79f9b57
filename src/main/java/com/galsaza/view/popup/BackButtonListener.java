/*
 * Back button handler for the search history popup: hides the search field's soft keyboard, then
 * dismisses the popup.
 */
package com.galsaza.view.popup;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final SearchHistoryPopup popup;

    BackButtonListener(SearchHistoryPopup _pop) {
        this.popup = _pop;
    }

    @Override
    public void onClick(View v) {
        popup.searchView.hideSoftKeyboard();
        popup.dismiss();
    }
}
