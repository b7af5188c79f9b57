/*
 * Options callback for a row of MusicTabFragment: it hands the list and index to the fragment,
 * disables option 0, refreshes the favorite option, enables options 4 and 5 only for a known
 * artist or album, then shows the options.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.AlbumInfo;

import java.util.List;

class TrackSelectCallback implements com.galsaza.adapter.OnMoreClickListener {
    final MusicTabFragment fragment;

    TrackSelectCallback(MusicTabFragment mftf) {
        super();
        fragment = mftf;
    }

    @Override
    public void onMoreClick(int index, List<AlbumInfo> infos) {

        fragment.setSongs(infos, index);

        fragment.setOption0Enabled(false);
        fragment.refreshFavoriteOption();
        AlbumInfo song = infos.get(index);
        // Unknown means null, blank, or "<unknown>" in any case: "<Unknown>" and "  " disable
        // option 4; "Unknown " stays enabled.
        if (song.artist == null
                || song.artist.toUpperCase().equals("<UNKNOWN>")
                || song.artist.trim().length() == 0) {
            fragment.setOption4Enabled(false);
        } else {
            fragment.setOption4Enabled(true);
        }
        if (song.album == null
                || song.album.toUpperCase().equals("<UNKNOWN>")
                || song.album.trim().length() == 0) {
            fragment.setOption5Enabled(false);
        } else {
            fragment.setOption5Enabled(true);
        }

        fragment.showOptions(fragment.listView);
    }

}
