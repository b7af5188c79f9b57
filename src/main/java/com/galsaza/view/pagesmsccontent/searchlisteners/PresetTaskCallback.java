/*
 * Receives the result of the preset assignment that PresetCallback started. Both outcomes first
 * dismiss the waiting message and then show a result message. On failure the slot at index, which
 * PresetCallback already overwrote, is blanked and its dialog row is refreshed. On success the
 * dialog gets the replaced song name and source tag, and the updated slot is added to it.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

class PresetTaskCallback implements ActionCallback {
    final PresetCallback presetCallback;
    final String songName;
    /**
     * Holds the slot's previous picUrl, as PresetCallback passes it, not a source name.
     */
    final String sourceTag;
    final List items;
    /**
     * Zero-based position of the clicked slot within items, the same list that PresetCallback
     * modified.
     */
    final int index;

    PresetTaskCallback(PresetCallback callback, String name, String tag, List itms, int presetNum) {
        presetCallback = callback;
        songName = name;
        sourceTag = tag;
        items = itms;
        index = presetNum;
    }

    @Override
    public void onFailure(Throwable arg0) {
        // The slot is reset to empty strings rather than to its earlier values, so a failed
        // assignment leaves it empty.
        WAApplication.instance.showMessageOnUiThread(presetCallback.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(presetCallback.fragment.getActivity(), true, presetCallback.fragment.getString(R.string.preset_failed));
        ((org.teleal.cling.support.c.a.c.KeySlot) items.get(index)).name = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) items.get(index)).picUrl = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) items.get(index)).source = "";
        ((org.teleal.cling.support.c.a.c.KeySlot) items.get(index)).changed = false;
        presetCallback.fragment.presetDialog.updateItem(((org.teleal.cling.support.c.a.c.KeySlot) items.get(index)), index);
    }

    @Override
    public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
        WAApplication.instance.showMessageOnUiThread(presetCallback.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(presetCallback.fragment.getActivity(), true, presetCallback.fragment.getString(R.string.preset_ok));
        // The replaced name and tag are reported before the new slot is added.
        presetCallback.fragment.presetDialog.onPresetReplaced(songName, sourceTag);
        presetCallback.fragment.presetDialog.addItem((org.teleal.cling.support.c.a.c.KeySlot) items.get(index));
    }
}
