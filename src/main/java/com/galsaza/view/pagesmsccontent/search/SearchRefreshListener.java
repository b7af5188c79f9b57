package com.galsaza.view.pagesmsccontent.search;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.s;
import com.galsaza.app.WAApplication;

/**
 * Pulling up at the end of the list asks for the next page of the chosen kind. Once that kind has
 * ended, the pull only says there is no more.
 */
class SearchRefreshListener implements s<ListView>
{
    SearchRefreshListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView)
    {
        boolean ended = fragment.fetchMode == 1 ? fragment.albumsEnded
                : fragment.fetchMode == 2 ? fragment.songListsEnded : fragment.songsEnded;
        if (ended)
        {
            fragment.listView.onRefreshComplete();
            WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.noMoreMessage);
        } else if (fragment.fetchMode == 1)
        {
            fragment.searchAlbums(fragment.keyword);
        } else if (fragment.fetchMode == 2)
        {
            fragment.searchSongLists(fragment.keyword);
        } else
        {
            fragment.searchSongs(fragment.keyword);
        }
    }

    final SearchFragment fragment;
}
