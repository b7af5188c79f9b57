package com.galsaza.view.pagesmsccontent.e;

import android.view.View;

import com.galsaza.tunein.ui.TuneBrowseHistory;

/**
 * Back in the directory: up one folder, or from the top folder back to the menu.
 */
class TuneInBackListener implements View.OnClickListener {

    final RefreshableListFragment owner;

    TuneInBackListener(RefreshableListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        String previous = TuneBrowseHistory.popHistory();
        if (previous.length() > 0) {
            owner.browse(previous);
        } else {
            owner.goBack();
        }
    }

}
