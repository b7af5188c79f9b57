package com.galsaza.view.pagesmsccontent.e;

import com.galsaza.tunein.BrowseListener;
import com.galsaza.tunein.ui.TuneRadioItem;

/**
 * Forwards browse results to the owner's handler so the list update runs on that handler's thread.
 */
class TuneInLoadCallback implements BrowseListener {

    final RefreshableListFragment owner;

    TuneInLoadCallback(RefreshableListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onBrowseResult(String s, final TuneRadioItem item) {
        // A result that arrives while the owner has no handler is dropped.
        if (owner.handler != null) {
            owner.handler.post(new ListUpdateRunnable(this, item));
        }
    }

    /**
     * A failed browse shows as an empty folder, which also ends a pull-to-refresh.
     */
    @Override
    public void onBrowseError(Throwable throwable) {
        onBrowseResult(null, new TuneRadioItem());
    }

}
