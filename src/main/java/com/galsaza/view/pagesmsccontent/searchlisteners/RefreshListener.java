/*
 * Pull-to-refresh handler whose action depends on sortMode. In mode 0 it advances searchPage only
 * when hasResults is set, then calls playArtistSongs. Example: searchPage 2 with hasResults
 * becomes 3. In mode 1 it advances loadedPage when showingEmpty is set, and only posts
 * CompleteRefreshTask.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;

class RefreshListener implements com.pulltorefresh.library.view.OnRefreshListener<ListView>
{
	RefreshListener(TtpodSingerFragment fragment)
	{
		this.fragment = fragment;
	}

    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        if (fragment.sortMode == 0)
        {
            if (fragment.hasResults)
                fragment.searchPage = fragment.searchPage + 1;
            fragment.playArtistSongs();
        } else
        if (1 == fragment.sortMode)
        {
            if (fragment.showingEmpty)
                fragment.loadedPage = fragment.loadedPage + 1;
            fragment.handler5.post(new CompleteRefreshTask(this));
        }
    }

	final TtpodSingerFragment fragment;
}
