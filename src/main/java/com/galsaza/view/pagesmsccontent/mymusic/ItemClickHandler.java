/*
 * Handles the "more" tap on a queue item. It stores the list and index in the fragment, enables
 * options 0 and 4, refreshes the favorite option, then shows the options over the list view.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class ItemClickHandler implements OnMoreClickListener {
    final QueueDetailFragment fragment;

    ItemClickHandler(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(int index, List<AlbumInfo> list) {
        this.fragment.setSongs(list, index);
        this.fragment.setOption0Enabled(true);
        this.fragment.refreshFavoriteOption();
        this.fragment.setOption4Enabled(true);
        // Option 5 is enabled only when the item's album is non-null and not blank, so an album of
        // "  " disables it.
        if (list.get(index).album == null || list.get(index).album.trim().length() == 0) {
            this.fragment.setOption5Enabled(false);
        } else {
            this.fragment.setOption5Enabled(true);
        }
        this.fragment.showOptions(this.fragment.listView);
    }
}
