package com.galsaza.view.pagesmsccontent.search;

import com.galsaza.view.popup.PopupMenuCallback;

/**
 * Entries of the search page's "more" menu: manage the results in the batch screen, or save the
 * search as a preset. Each dismisses the menu first.
 */
class SongSearchMenuCallback implements PopupMenuCallback
{
    SongSearchMenuCallback(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onManage()
    {
        fragment.playlistPopup.dismiss();
        fragment.buildOptionItems();
    }

    @Override
    public void onAddToFavorites()
    {
        fragment.playlistPopup.dismiss();
        fragment.addToFavorites();
    }

    final SearchFragment fragment;
}
