package com.galsaza.view.pagesmsccontent.search;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.OnRefreshListener;
import com.galsaza.app.WAApplication;

/**
 * Pulling up at the end of the list moves the chosen kind's page on and asks for it. Once that
 * kind has ended, the pull only says there is no more.
 */
class SearchRefreshListener implements OnRefreshListener<ListView>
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
        if (fragment.searching)
        {
            // a page is on its way already
            fragment.listView.onRefreshComplete();
        } else if (ended)
        {
            fragment.listView.onRefreshComplete();
            WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.noMoreMessage);
        } else if (fragment.fetchMode == 1)
        {
            fragment.albumPage++;
            fragment.searchAlbums(fragment.keyword);
        } else if (fragment.fetchMode == 2)
        {
            fragment.songListPage++;
            fragment.searchSongLists(fragment.keyword);
        } else
        {
            fragment.songPage++;
            fragment.searchSongs(fragment.keyword);
        }
    }

    final SearchFragment fragment;
}
