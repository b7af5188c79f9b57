/*
 * Saves the queue detail page's valid items into the preset slot at index. It refuses when another
 * slot already holds this page's custom-list name. Otherwise it overwrites the chosen slot in
 * place, shows the wait message and asks the fragment to play the items, with PresetSaveCallback
 * reporting the outcome.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class PresetSaveHandler implements OnPresetClickListener {
    final QueueDetailFragment fragment;

    PresetSaveHandler(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPresetClick(int index, List<org.teleal.cling.support.c.a.c.KeySlot> list) {
        String name = "WiimuCustomList_" + this.fragment.detailTitle;
        for (int i = 0; i < list.size(); i++) {
            // The last condition lets a save into a slot that already holds this name pass, so
            // only a clash with a different slot is refused.
            if (org.teleal.cling.support.playlist.source.QueueUtils.isWiimuCustomList(list.get(i).source) && name.equals(list.get(i).name) && !name.equals(list.get(index).name)) {
                WAApplication.instance.showMessage(this.fragment.getActivity(), true, this.fragment.getString(R.string.preset_exists));
                return;
            }
        }
        org.teleal.cling.support.playlist.item.ListInfoItem infoItem = new org.teleal.cling.support.playlist.item.ListInfoItem(name, "WiimuCustomList");
        String oldPresetName = list.get(index).name;
        String oldPresetAccount = list.get(index).picUrl;
        String oldPresetSource = list.get(index).source;
        // For the two source kinds tested here the extra info is empty; otherwise it carries the
        // old slot name.
        if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(oldPresetSource) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(oldPresetSource)) {
            infoItem.setExtraInfo("");
        } else {
            infoItem.setExtraInfo(oldPresetName);
        }
        list.get(index).name = "WiimuCustomList_" + this.fragment.detailTitle;
        list.get(index).source = "WiimuCustomList";
        list.get(index).picUrl = "";
        list.get(index).changed = false;
        this.fragment.showWaiting();
        // The position passed on is one more than the list index, so position 0 is sent as 1. The
        // old name and picUrl go to the callback.
        this.fragment.playTrackListFrom(infoItem, this.fragment.getValidItems(), list, index + 1, new PresetSaveCallback(this, oldPresetName, oldPresetAccount, list, index));
    }
}
