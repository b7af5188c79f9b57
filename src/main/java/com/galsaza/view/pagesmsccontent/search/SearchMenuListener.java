package com.galsaza.view.pagesmsccontent.search;

import com.galsaza.device.CacheEntry;
import com.galsaza.view.popup.HistorySelectListener;

/**
 * A word typed or picked in the history popup starts a new search of the shown kind from page 1;
 * the results of the other kinds are dropped.
 */
class SearchMenuListener implements HistorySelectListener
{
    SearchMenuListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(CacheEntry entry)
    {
        fragment.playArtistSongs();
        if (fragment.fetchMode == 1)
        {
            fragment.searchAlbums(entry.path);
        } else if (fragment.fetchMode == 2)
        {
            fragment.searchSongLists(entry.path);
        } else
        {
            fragment.searchSongs(entry.path);
        }
    }

    final SearchFragment fragment;
}
