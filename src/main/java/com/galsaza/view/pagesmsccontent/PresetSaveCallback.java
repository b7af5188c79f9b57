/*
 * Completes a preset save started by PresetSaveListener. Either outcome hides the loading message,
 * shows a result message, and then updates the preset dialog for the slot at index. items is the
 * same slot list that the listener already rewrote before sending the request.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;

class PresetSaveCallback implements ActionCallback {
	private final PresetSaveListener owner;
	private final String savedTitle;
	private final String savedSubtitle;
	private final List items;
	private final int index;

	PresetSaveCallback(PresetSaveListener owner, String savedTitle, String savedSubtitle, List items, int index) {
		this.owner = owner;
		this.savedTitle = savedTitle;
		this.savedSubtitle = savedSubtitle;
		this.items = items;
		this.index = index;
	}
	/**
	 * On failure the slot is blanked and marked unchanged, and the dialog redraws that single row.
	 * savedTitle and savedSubtitle are not used on this path.
	 */
	public void onFailure(Throwable error) {
		WAApplication.instance.showMessageOnUiThread(owner.fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(owner.fragment.getActivity(), true, owner.fragment.getString(R.string.preset_failed));
		((KeySlot) items.get(index)).name = "";
		((KeySlot) items.get(index)).picUrl = "";
		((KeySlot) items.get(index)).source = "";
		((KeySlot) items.get(index)).changed = false;
		owner.fragment.presetDialog.updateItem((KeySlot) items.get(index), index);
	}

	/**
	 * On success the dialog first receives the slot's previous name and picture URL, then the slot
	 * itself as rewritten by the listener.
	 */
	public void onSuccess(ActionInvocation response) {
		WAApplication.instance.showMessageOnUiThread(owner.fragment.getActivity(), false, null);
		WAApplication.instance.showMessage(owner.fragment.getActivity(), true, owner.fragment.getString(R.string.preset_ok));
		owner.fragment.presetDialog.onPresetReplaced(savedTitle, savedSubtitle);
		owner.fragment.presetDialog.addItem((KeySlot) items.get(index));
	}
}
