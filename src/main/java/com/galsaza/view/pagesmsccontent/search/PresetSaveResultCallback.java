package com.galsaza.view.pagesmsccontent.search;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;

/**
 * Result of saving the search into a preset slot. It holds the slot's old name and picture and the
 * slot index; the slot itself was rewritten before the save.
 */
class PresetSaveResultCallback implements ActionCallback
{
    PresetSaveResultCallback(PresetSaveCallback parent, String oldName, String oldPicture, List<KeySlot> slots, int index)
    {
        this.parent = parent;
        this.oldName = oldName;
        this.oldPicture = oldPicture;
        this.slots = slots;
        this.index = index;
    }

    /**
     * The rewritten slot is blanked and drawn again.
     */
    @Override
    public void onFailure(Throwable error)
    {
        WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), true, parent.fragment.getString(R.string.preset_failed));
        slots.get(index).name = "";
        slots.get(index).picUrl = "";
        slots.get(index).source = "";
        slots.get(index).changed = false;
        parent.fragment.presetManager.updateItem(slots.get(index), index);
    }

    @Override
    public void onSuccess(ActionInvocation response)
    {
        WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), true, parent.fragment.getString(R.string.preset_ok));
        parent.fragment.presetManager.onPresetReplaced(oldName, oldPicture);
        parent.fragment.presetManager.addItem(slots.get(index));
    }

    final PresetSaveCallback parent;
    final String oldName;
    final String oldPicture;
    final List<KeySlot> slots;
    final int index;
}
