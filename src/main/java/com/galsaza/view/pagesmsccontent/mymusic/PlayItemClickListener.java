/*
 * Handles the "more" tap on a recently played item. It stores the list and index in the fragment,
 * turns option 0 off and option 4 on, refreshes the favorite option, then shows the options.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class PlayItemClickListener implements OnMoreClickListener {
    final RecentlyPlayedFragment fragment;

    PlayItemClickListener(RecentlyPlayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(int index, List<AlbumInfo> list) {
        this.fragment.setSongs(list, index);
        this.fragment.setOption0Enabled(false);
        this.fragment.refreshFavoriteOption();
        this.fragment.setOption4Enabled(true);
        // Option 5 is on only for a non-null, non-blank album.
        if (list.get(index).album == null || list.get(index).album.trim().length() == 0) {
            this.fragment.setOption5Enabled(false);
        } else {
            this.fragment.setOption5Enabled(true);
        }
        this.fragment.showOptions(this.fragment.listView);
    }
}
