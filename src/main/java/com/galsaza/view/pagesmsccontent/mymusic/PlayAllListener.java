/*
 * Item-click handler for the recently played list. It passes the clicked list through
 * DeviceListUtils.fixDeviceUrls and hands the result to PlaybackHelper.playSegment from the
 * clicked index. It then closes the music pager.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.DeviceListUtils;

import java.util.List;

import org.teleal.cling.support.playlist.source.SourceIds;

class PlayAllListener implements OnItemClickListener {
    final RecentlyPlayedFragment fragment;

    PlayAllListener(RecentlyPlayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index, List<AlbumInfo> list) {
        List<AlbumInfo> items = DeviceListUtils.fixDeviceUrls(list);
        // The constant SourceIds.remoteLocalId fills both name arguments, and playback starts at the clicked index.
        PlaybackHelper.playSegment(SourceIds.remoteLocalId, SourceIds.remoteLocalId, "", items, index);
        // The pager is closed once playSegment returns.
        this.fragment.closeMusicPager();
    }
}
