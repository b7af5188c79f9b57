/*
 * Starts playback when a saved TuneIn station is tapped. It takes the adapter's station list,
 * rewrites its URLs through DeviceListUtils, plays the list from the tapped position with "TuneIn"
 * as source and closes the music pager.
 */
package com.galsaza.view.pagesmsccontent.e;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.StationAdapter;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.DeviceListUtils;

import java.util.List;

class StationItemClickListener implements AdapterView.OnItemClickListener {

    final TuneInMyStationFragment owner;

    StationItemClickListener(TuneInMyStationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        StationAdapter adapter = (StationAdapter) owner.stationList.getAdapter();
        List<AlbumInfo> stations = adapter.getStations();
        stations = DeviceListUtils.fixDeviceUrls(stations);
        final List<AlbumInfo> stations2 = stations;
        String source = "TuneIn";
        // position is used as the start index into the whole list, so the list order must match
        // the rows shown.
        PlaybackHelper.playSegment(source, source, "", stations2, position);
        owner.closeMusicPager();
    }

}
