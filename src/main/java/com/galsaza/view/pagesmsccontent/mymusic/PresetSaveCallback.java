/*
 * Completion callback for saving a queue into a preset slot from the queue detail page. Both
 * outcomes clear the wait message and show a result text. Failure blanks the slot that
 * PresetSaveHandler had already overwritten and redraws it in menuDialog. Success tells menuDialog
 * which preset was replaced and adds the new slot.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;

class PresetSaveCallback implements ActionCallback {
    final PresetSaveHandler handler;
    final List list;
    /**
     * PresetSaveHandler passes the slot's previous name here; presetSource receives the slot's
     * previous picUrl, not its source.
     */
    final String presetName;
    final String presetSource;
    final int index;

    PresetSaveCallback(PresetSaveHandler handler, String presetName, String presetSource, List list, int index) {
        this.handler = handler;
        this.presetName = presetName;
        this.presetSource = presetSource;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onFailure(Throwable error) {
        WAApplication.instance.showMessageOnUiThread(this.handler.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(this.handler.fragment.getActivity(), true, this.handler.fragment.getString(R.string.preset_failed));
        ((KeySlot) this.list.get(this.index)).name = "";
        ((KeySlot) this.list.get(this.index)).picUrl = "";
        ((KeySlot) this.list.get(this.index)).source = "";
        ((KeySlot) this.list.get(this.index)).changed = false;
        // The slot is reset to empty strings rather than restored to its old values, so a failed
        // save leaves it empty.
        this.handler.fragment.menuDialog.updateItem((KeySlot) this.list.get(this.index), this.index);
    }

    @Override
    public void onSuccess(ActionInvocation response) {
        WAApplication.instance.showMessageOnUiThread(this.handler.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(this.handler.fragment.getActivity(), true, this.handler.fragment.getString(R.string.preset_ok));
        this.handler.fragment.menuDialog.onPresetReplaced(this.presetName, this.presetSource);
        this.handler.fragment.menuDialog.addItem((KeySlot) this.list.get(this.index));
    }
}
