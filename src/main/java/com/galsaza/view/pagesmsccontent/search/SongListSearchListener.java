package com.galsaza.view.pagesmsccontent.search;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

/**
 * One page of song lists for the current word, added to the song lists found so far. An empty page, or
 * the last of the page count the reply gives, ends the song lists. The list shows them while the
 * song lists tab is chosen.
 */
class SongListSearchListener implements ListListener
{
    SongListSearchListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<AlbumInfo> list)
    {
        onPagedResult(list, 0);
    }

    @Override
    public void onPagedResult(List<AlbumInfo> list, int pages)
    {
        fragment.searching = false;
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        fragment.listView.onRefreshComplete();
        fragment.headerView.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0)
        {
            fragment.songLists.addAll(list);
            fragment.moreButton.setEnabled(true);
        }
        if (list == null || list.size() == 0 || (pages > 0 && fragment.songListPage >= pages))
        {
            fragment.songListsEnded = true;
        }
        if (fragment.fetchMode == 2)
        {
            fragment.updateList(2, fragment.songLists);
            if (fragment.songLists.size() == 0)
            {
                fragment.emptyHintView.setText(fragment.noMoreMessage);
                fragment.emptyHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        fragment.searching = false;
        // the next pull asks for the page that failed again
        if (fragment.songListPage > 1)
        {
            fragment.songListPage--;
        }
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        fragment.listView.onRefreshComplete();
        WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.loaderror));
    }

    final SearchFragment fragment;
}
