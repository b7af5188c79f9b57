/*
 * Reloads the device list through DeviceListUtils.loadDevices and gives it to the
 * RecentlyPlayedFragment's adapter. It then sets that adapter on the list view again and calls
 * showSongInPlaylist, so the list redraws from the new items.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.AlbumInfo;
import com.galsaza.utils.DeviceListUtils;

import java.util.List;

class RefreshAdapterRunnable
    implements Runnable
{
    final RecentlyPlayedFragment fragment;

    RefreshAdapterRunnable(RecentlyPlayedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        List<AlbumInfo> devices = DeviceListUtils.loadDevices();

        fragment.adapter.setItems(devices);
        fragment.listView.setAdapter(fragment.adapter);

        fragment.showSongInPlaylist();
    }
}
