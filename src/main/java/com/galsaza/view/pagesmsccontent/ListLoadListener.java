/*
 * Starts playback when a track row is clicked, then closes the fragment's music pager.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import org.teleal.cling.support.playlist.source.SourceIds;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.adapter.SearchResultAdapter2;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

class ListLoadListener implements OnItemClickListener {
    final FavoriteListFragment fragment;

    ListLoadListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int i, List<AlbumInfo> list) {
        // The list argument is ignored: the adapter's current items are played, starting at the
        // clicked index, so nothing happens while no adapter exists.
        SearchResultAdapter2 adapter = fragment.getTrackAdapter();
        if (adapter != null) {
            PlaybackHelper.playSegment(fragment.title, SourceIds.ttpodSearchId, "", adapter.getItems(), i);
            fragment.closeMusicPager();
        }
    }
}
