/*
 * Adapts the adapter's more-click callback to FavoriteListFragment.onTracksChanged, passing the
 * clicked position and the list unchanged.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

class ListBridge implements OnMoreClickListener {
    final FavoriteListFragment fragment;

    ListBridge(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(int pos, List<AlbumInfo> list) {
        fragment.onTracksChanged(pos, list);
    }
}
