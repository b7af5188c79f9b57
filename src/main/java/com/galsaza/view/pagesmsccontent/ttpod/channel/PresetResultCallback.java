/*
 * Finishes a preset save started by PresetAddCallback once the device answers. In both cases the
 * wait message is hidden and a message reports the outcome. On failure, the tapped slot's name,
 * picture and source are blanked, changed is reset, and the popup redraws that row. On success,
 * the popup is told which preset was replaced, using the old name and picture, and the updated
 * slot is added to it.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

class PresetResultCallback implements ActionCallback{
    final PresetAddCallback owner;

    final String presetName;
    final String presetImage;
    /**
     * Holds the preset slots, each cast to KeySlot below; index is the tapped slot's position in
     * this list.
     */
    final List songs;
    final int index;

    PresetResultCallback(PresetAddCallback owner, String presetName, String presetImage, List songs, int index){
        this.owner = owner;
        this.presetName = presetName;
        this.presetImage = presetImage;
        this.songs = songs;
        this.index = index;
    }

    @Override
    public void onFailure(Throwable error) {
        WAApplication.instance.showMessageOnUiThread(owner.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(owner.fragment.getActivity(), true, owner.fragment.getActivity().getString(R.string.preset_failed));
        ((org.teleal.cling.support.c.a.c.KeySlot) songs.get(index)).name = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) songs.get(index)).picUrl = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) songs.get(index)).source = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) songs.get(index)).changed = false;
        owner.fragment.popup.updateItem((org.teleal.cling.support.c.a.c.KeySlot) songs.get(index), index);
    }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
        WAApplication.instance.showMessageOnUiThread(owner.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(owner.fragment.getActivity(), true, owner.fragment.getActivity().getString(R.string.preset_ok));
        owner.fragment.popup.onPresetReplaced(presetName, presetImage);
        owner.fragment.popup.addItem((org.teleal.cling.support.c.a.c.KeySlot) songs.get(index));

    }
}
