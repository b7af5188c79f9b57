package com.galsaza.view.pagesmsccontent.search;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

/**
 * A row's more button opens the song options: favourites, play next, the singer's page, and the
 * album's page when the row names an album.
 */
class AdapterOptionListener implements OnMoreClickListener
{
    AdapterOptionListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(int position, List<AlbumInfo> items)
    {
        fragment.setSongs(items, position);
        fragment.setOption0Enabled(false);
        fragment.refreshFavoriteOption();
        fragment.setOption4Enabled(true);
        String album = items.get(position).album;
        fragment.setOption5Enabled(album != null && album.trim().length() > 0);
        fragment.showOptions(fragment.listView);
    }

    final SearchFragment fragment;
}
