/*
 * Reports the result of storing a preset that PresetAdder built. On failure it clears the slot at
 * index, which PresetAdder had already rewritten, and pushes it back to the queue dialog. On
 * success it tells the dialog which title and image were replaced and adds the new slot.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

class PresetCallback implements ActionCallback {
	final PresetAdder outer;
	/**
	 * Slot name from before PresetAdder overwrote it.
	 */
	final String originalTitle;
	/**
	 * Slot picture URL from before the overwrite.
	 */
	final String originalImage;
	final List items;
	final int index;

	PresetCallback(PresetAdder outer, String t, String img, List items, int index) {
		super();
		this.outer = outer;
		this.originalTitle = t;
		this.originalImage = img;
		this.items = items;
		this.index = index;
	}

	@Override
	public void onFailure(Throwable ex) {
		// Hides the waiting message first, then shows the failure text.
		WAApplication.instance.showMessageOnUiThread(outer.fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(outer.fragment.getActivity(), true, outer.fragment.getString(R.string.preset_failed));

		((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).name = "";
		((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).picUrl = "";
		((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).source = "";
		((org.teleal.cling.support.c.a.c.KeySlot)items.get(index)).changed = false;

		// Sends the emptied slot back to the dialog at the same index.
		outer.fragment.queueDialog.updateItem((org.teleal.cling.support.c.a.c.KeySlot)items.get(index), index);
	}

	@Override
	public void onSuccess(org.teleal.cling.model.action.ActionInvocation res) {
		WAApplication.instance.showMessageOnUiThread(outer.fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(outer.fragment.getActivity(), true, outer.fragment.getString(R.string.preset_ok));

		// These are the old values captured in PresetAdder, so the dialog learns what was
		// replaced.
		outer.fragment.queueDialog.onPresetReplaced(originalTitle, originalImage);
		outer.fragment.queueDialog.addItem((org.teleal.cling.support.c.a.c.KeySlot)items.get(index));
	}
}
