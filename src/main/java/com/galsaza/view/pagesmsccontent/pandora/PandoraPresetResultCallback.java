/*
 * Reports the result of storing the selected station in a preset slot. On failure it hides the
 * wait message, shows preset_failed, blanks the slot at index in items and redraws that slot in
 * the header. On success it shows preset_ok, passes the earlier slot values to
 * header.onPresetReplaced and adds the slot.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

class PandoraPresetResultCallback implements ActionCallback {

	final PandoraPresetSaveListener parent;
	
	/**
	 * Hold the slot's name and picUrl from before PandoraPresetSaveListener overwrote it.
	 */
	final String presetName;
	final String presetDescription;
	
	/**
	 * The dialog's preset list and the 0-based slot index; items is a raw list, so each read is
	 * cast back to KeySlot.
	 */
	final List items;
	final int index;
	
	PandoraPresetResultCallback(PandoraPresetSaveListener saveListener, String name, String description, List list, int position) {
		parent = saveListener;
		presetName = name;
		presetDescription = description;
		items = list;
		index = position;
	}
	
	@Override
	public void onFailure(Throwable error) {
	    WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
		String msg = parent.fragment.getString(R.string.preset_failed);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), true, msg);
        ((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).name = "";
        ((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).picUrl = "";
        ((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).source = "";
        ((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).changed = false;
        parent.fragment.header.updateItem((org.teleal.cling.support.c.a.c.KeySlot)items.get(index), index);
	}
	
	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation response) {
	    WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
		String msg = parent.fragment.getString(R.string.preset_ok);
        WAApplication.instance.showMessage(parent.fragment.getActivity(), true, msg);
        parent.fragment.header.onPresetReplaced(presetName, presetDescription);
        parent.fragment.header.addItem((org.teleal.cling.support.c.a.c.KeySlot)items.get(index));
	}
}
