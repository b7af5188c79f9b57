/*
 * Completes a preset save started by PresetSaveCallback2. Both outcomes hide the waiting message
 * and show a result message. On success it reports the replaced preset and adds the updated slot
 * to the fragment's presetSelector. On failure it empties the slot and refreshes it there.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;

class PresetSaveResultCallback implements ActionCallback {
    final PresetSaveCallback2 parent;
    final String presetKey;
    /**
     * Holds the slot's previous picUrl, which PresetSaveCallback2 passes in as previousName.
     */
    final String presetName;
    final List items;
    final int index;

    PresetSaveResultCallback(PresetSaveCallback2 parent, String key, String name, List items, int idx) {
        this.parent = parent;
        this.presetKey = key;
        this.presetName = name;
        this.items = items;
        this.index = idx;
    }

    @Override
    public void onFailure(Throwable error) {
        // The slot is cleared rather than restored, so after a failure it shows as empty instead
        // of as its previous preset.
        WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), true, parent.fragment.getString(R.string.preset_failed));

        ((KeySlot) items.get(index)).name = "";
        ((KeySlot) items.get(index)).picUrl = "";
        ((KeySlot) items.get(index)).source = "";
        ((KeySlot) items.get(index)).changed = false;
        parent.fragment.presetSelector.updateItem((KeySlot) items.get(index), index);

    }

    @Override
    public void onSuccess(ActionInvocation response) {
        WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), true, parent.fragment.getString(R.string.preset_ok));

        // Receives the name and picUrl the slot held before the save.
        parent.fragment.presetSelector.onPresetReplaced(presetKey, presetName);
        parent.fragment.presetSelector.addItem((KeySlot) items.get(index));
    }
}
