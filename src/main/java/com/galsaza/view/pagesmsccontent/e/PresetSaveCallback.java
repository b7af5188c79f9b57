/*
 * Receives the outcome of writing a TuneIn station into a preset slot. On failure it blanks the
 * slot at the given index and redraws that row in the preset dialog. On success it passes the
 * replaced preset's old name and picture URL to the dialog and adds the new slot. Both paths first
 * call showMessageOnUiThread with false and no text, then show a result message.
 */
package com.galsaza.view.pagesmsccontent.e;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

class PresetSaveCallback implements ActionCallback {
    final StationLoadListener owner;
    final String presetName;
    final String presetUrl;
    /**
     * Raw list of preset slots: each element is cast to KeySlot, so it must hold only KeySlot
     * objects and index must be in range.
     */
    final List stations;
    final int index;

    PresetSaveCallback(StationLoadListener listener, String name, String url, List list, int position) {
        owner = listener;
        presetName = name;
        presetUrl = url;
        stations = list;
        index = position;
    }

    @Override
    public void onFailure(Throwable throwable) {
        WAApplication.instance.showMessageOnUiThread(owner.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(owner.owner.getActivity(), true,
                owner.owner.getString(R.string.preset_failed));
        ((org.teleal.cling.support.c.a.c.KeySlot) stations.get(index)).name = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) stations.get(index)).picUrl = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) stations.get(index)).source = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) stations.get(index)).changed = false;
        owner.owner.titleDialog.updateItem((org.teleal.cling.support.c.a.c.KeySlot) stations.get(index), index);
    }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
        WAApplication.instance.showMessageOnUiThread(owner.owner.getActivity(), false, null);
        WAApplication.instance.showMessage(owner.owner.getActivity(), true,
                owner.owner.getString(R.string.preset_ok));
        owner.owner.titleDialog.onPresetReplaced(presetName, presetUrl);
        owner.owner.titleDialog.addItem((org.teleal.cling.support.c.a.c.KeySlot) stations.get(index));
    }

}
