/*
 * Saves the fragment's selected TuneIn station into the preset slot the user picks. It refuses a
 * station already stored in another TuneIn slot. Otherwise it overwrites the chosen KeySlot with
 * the station's name, art, escaped play URL and metadata, calls showWaiting, and passes the whole
 * slot list to playTrackList. PresetSaveCallback then rolls the slot back or confirms it.
 */
package com.galsaza.view.pagesmsccontent.e;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class StationLoadListener implements OnPresetClickListener {

    final TuneInMyStationFragment owner;

    StationLoadListener(TuneInMyStationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPresetClick(int index, final List<org.teleal.cling.support.c.a.c.KeySlot> stations) {
        if (owner.selectedStation == null) {
            return;
        }

        // refuse to store a TuneIn station that already sits in another preset slot
        for (int i = 0; i < stations.size(); i++) {
            if (org.teleal.cling.support.playlist.source.QueueUtils.isTuneIn(stations.get(i).source)) {
                // Example: slot 0 holds TuneIn "Jazz", the normalized title is "Jazz" and the user
                // taps slot 1. Slot 0 matches and slot 1's name differs, so the save is refused.
                // Tapping slot 0 itself passes, because the target already has that name.
                if (org.teleal.cling.support.c.a.e.PresetName.a(owner.selectedStation.title).equals(stations.get(i).name) &&
                        !org.teleal.cling.support.c.a.e.PresetName.a(owner.selectedStation.title).equals(stations.get(index).name)) {
                    WAApplication.instance.showMessage(owner.getActivity(), true,
                            owner.getString(R.string.preset_exists));
                    return;
                }

            }
        }
        org.teleal.cling.support.playlist.item.ListInfoItem info = new org.teleal.cling.support.playlist.item.ListInfoItem();

        String oldTitle = stations.get(index).name;
        String oldURL = stations.get(index).picUrl;
        String source = stations.get(index).source;

        // The old slot name is kept as extra info, except for Douban or Pandora slots, which get
        // an empty string.
        if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(source) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(source)) {
            info.setExtraInfo("");
        } else {
            info.setExtraInfo(oldTitle);
        }
        org.teleal.cling.support.c.a.c.KeySlot existingItem = stations.get(index);
        existingItem.name = org.teleal.cling.support.c.a.e.PresetName.a(owner.selectedStation.title);
        existingItem.picUrl = owner.selectedStation.albumArtUri;
        existingItem.source = "TuneIn";
        existingItem.changed = true;
        existingItem.url = org.teleal.cling.support.c.a.XmlEscape.escape(owner.selectedStation.playUri);

        // This is the fragment's own selectedStation object, not a copy, so its creator, artist
        // and sourceType stay set to TuneIn afterwards.
        AlbumInfo albumInfo = owner.selectedStation;
        albumInfo.creator = "TuneIn";
        albumInfo.artist = albumInfo.creator;
        albumInfo.playUri = owner.selectedStation.playUri;
        albumInfo.sourceType = "TuneIn";
        existingItem.metadata = org.teleal.cling.support.c.a.e.TrackMetadata.a(albumInfo);

        owner.showWaiting();
        // The slot position is sent one-based: index 0 goes out as 1.
        owner.playTrackList(info, stations, index + 1, new PresetSaveCallback(this, oldTitle, oldURL, stations, index));

    }

}
