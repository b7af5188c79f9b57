package com.galsaza.view.pagesmsccontent.e;

import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.tunein.TrackLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a station whose stream URL has arrived, as a TuneIn queue of its own, then closes the
 * music pager.
 */
class TuneInTrackListener implements TrackLoadListener {

    final RefreshableListFragment owner;

    TuneInTrackListener(RefreshableListFragment fragment) {
        owner = fragment;
    }

    /**
     * The station goes out with TuneIn as its source and artist, as the player and the saved
     * stations read TuneIn tracks.
     */
    @Override
    public void onTrackLoaded(String trackUri, AlbumInfo trackInfo) {
        trackInfo.sourceType = "TuneIn";
        trackInfo.creator = "TuneIn";
        trackInfo.artist = trackInfo.creator;
        List<AlbumInfo> stations = new ArrayList<AlbumInfo>();
        stations.add(trackInfo);
        PlaybackHelper.playSegment("TuneIn", "TuneIn", "", stations, 0);
        owner.closeMusicPager();
    }

}
