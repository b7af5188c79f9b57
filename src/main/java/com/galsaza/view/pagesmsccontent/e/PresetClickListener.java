package com.galsaza.view.pagesmsccontent.e;

import com.galsaza.adapter.StationMoreListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

/**
 * A saved station's preset button: the station is selected and the speaker's preset slots are
 * fetched for the preset dialog.
 */
class PresetClickListener implements StationMoreListener {

    final TuneInMyStationFragment owner;

    PresetClickListener(TuneInMyStationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onStationMore(int position, List<AlbumInfo> items) {
        owner.selectedStation = items.get(position);
        PlaybackHelper.getQueueContext(new PresetSlotsCallback(this));
    }

}
