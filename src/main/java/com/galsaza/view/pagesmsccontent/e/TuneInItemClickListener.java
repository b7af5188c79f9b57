/*
 * Handles a tap on a TuneIn directory row. An "audio" row plays the station; any other row with a
 * URL opens that folder and records the current folder for the back button.
 */
package com.galsaza.view.pagesmsccontent.e;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.tunein.ui.TuneBrowseHistory;
import com.galsaza.tunein.ui.TuneRadioItem;

/**
 * A station row plays the station; any other row opens the folder its URL names.
 */
class TuneInItemClickListener implements AdapterView.OnItemClickListener {

    final RefreshableListFragment owner;

    TuneInItemClickListener(RefreshableListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the list's header views; with one header, position 3 becomes
        // adapter index 2.
        int index = position - owner.refreshView.getRefreshableView().getHeaderViewsCount();
        TuneRadioItem item = owner.adapter.getItems().get(index);
        if ("audio".equals(item.type)) {
            // Played through the same path as the row's play button, with the adapter index.
            new TuneInPlayListener(owner).onItemPlay(index, owner.adapter.getItems());
        } else if (item.url != null) {
            // Pushed before browse, because browse overwrites currentUrl; TuneInBackListener pops
            // this entry to go up one folder.
            TuneBrowseHistory.pushHistory(TuneBrowseHistory.currentUrl);
            owner.browse(item.url);
        }
    }

}
