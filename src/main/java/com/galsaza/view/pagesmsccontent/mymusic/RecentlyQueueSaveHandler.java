/*
 * Saves the recently played list into the preset slot at index. It refuses when another slot
 * already holds the "RecentlyQueue" preset. Otherwise it keeps only the loaded items that pass a
 * filter and overwrites the chosen slot in place. It then shows the wait message and asks the
 * fragment to play those items, with RecentlyQueueSaveCallback reporting the outcome.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.utils.DeviceListUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playlist.source.SourceIds;

class RecentlyQueueSaveHandler implements OnPresetClickListener {
    final RecentlyPlayedFragment fragment;

    RecentlyQueueSaveHandler(RecentlyPlayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPresetClick(int index, List<org.teleal.cling.support.c.a.c.KeySlot> list) {
        for (int i = 0; i < list.size(); i++) {
            // The last condition lets a save into a slot already named "RecentlyQueue" pass, so
            // only a clash with a different slot is refused.
            if (org.teleal.cling.support.playlist.source.QueueUtils.isRecentlyQueue(list.get(i).source) && "RecentlyQueue".equals(list.get(i).name) && !"RecentlyQueue".equals(list.get(index).name)) {
                WAApplication.instance.showMessage(this.fragment.getActivity(), true, this.fragment.getString(R.string.preset_exists));
                return;
            }
        }
        // A fresh load is saved, not the adapter's items.
        List<AlbumInfo> items = DeviceListUtils.loadDevices();
        List<AlbumInfo> itemWithoutLinkIn = new ArrayList();
        for (AlbumInfo item : items) {
            // Only items with a non-blank playUri and a source type other than SourceIds.remoteLocalId are saved.
            // playUri and getSourceType() must not be null here.
            if (item.playUri.trim().length() > 0) {
                if (!item.getSourceType().equals(SourceIds.remoteLocalId)) {
                    itemWithoutLinkIn.add(item);
                }
            }
        }
        org.teleal.cling.support.playlist.item.ListInfoItem infoItem = new org.teleal.cling.support.playlist.item.ListInfoItem("RecentlyQueue", "RecentlyQueue");
        String oldPresetName = list.get(index).name;
        String oldPresetAccount = list.get(index).picUrl;
        String oldPresetSource = list.get(index).source;
        // Extra info is empty for the two source kinds tested here; otherwise it carries the old
        // slot name.
        if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(oldPresetSource) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(oldPresetSource)) {
            infoItem.setExtraInfo("");
        } else {
            infoItem.setExtraInfo(oldPresetName);
        }
        list.get(index).name = "RecentlyQueue";
        list.get(index).source = "RecentlyQueue";
        list.get(index).picUrl = "";
        list.get(index).changed = false;
        this.fragment.showWaiting();
        // The position passed on is one more than the list index, so index 0 is sent as 1. The old
        // name and picUrl go to the callback.
        this.fragment.playTrackListFrom(infoItem, itemWithoutLinkIn, list, index + 1, new RecentlyQueueSaveCallback(this, oldPresetName, oldPresetAccount, list, index));
    }
}
