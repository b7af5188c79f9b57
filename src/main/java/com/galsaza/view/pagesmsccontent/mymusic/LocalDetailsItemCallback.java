/*
 * Row-tap callback for LocalMusicDetailsFragment's adapter: it starts playback of the adapter's
 * whole item list from the tapped index, then calls the fragment's closeMusicPager.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import org.teleal.cling.support.playlist.source.SourceIds;

import java.util.List;

class LocalDetailsItemCallback implements
        com.galsaza.adapter.OnItemClickListener {
    final LocalMusicDetailsFragment host;

    LocalDetailsItemCallback(LocalMusicDetailsFragment lmdf) {
        super();
        host = lmdf;
    }

    @Override
    public void onItemClick(int index, List<AlbumInfo> infos) {
        // play a song
        PlaybackHelper.playSegment(SourceIds.remoteLocalId,
                SourceIds.remoteLocalId, "", host.adapter.getItems(), index);
        host.closeMusicPager();
    }

}
