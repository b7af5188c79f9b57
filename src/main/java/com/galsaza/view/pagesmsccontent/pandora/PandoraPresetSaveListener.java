/*
 * Saves selectedStation into the tapped preset slot of the header dialog. It refuses duplicates,
 * writes the station into the slot, shows the wait message and asks playTrackList to store it,
 * with PandoraPresetResultCallback reporting the result.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class PandoraPresetSaveListener implements OnPresetClickListener {

	final PandoraFragment fragment;
	
	PandoraPresetSaveListener(PandoraFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void onPresetClick(int presetIndex, List<org.teleal.cling.support.c.a.c.KeySlot> presetList) {
		// The station may only occupy one Pandora preset slot
		for (int i = 0; i < presetList.size(); i += 1) {
			// Rejects the save when another slot that passes e.b.d already holds
			// selectedStation.name. Saving again into the slot that already holds it is allowed.
			if (org.teleal.cling.support.playlist.source.QueueUtils.isPandora(presetList.get(i).source) &&
				fragment.selectedStation.name.equals(presetList.get(i).name) &&
				!fragment.selectedStation.name.equals(presetList.get(presetIndex).name)) {
				    // For example, with slots [Pandora "Jazz", other "News"], station Jazz and
				    // slot 1 tapped: slot 0 matches and slot 1 does not hold Jazz, so this message
				    // shows.
				    String msg = fragment.getString(R.string.preset_exists);
				    WAApplication.instance.showMessage(fragment.getActivity(), true, msg);
				    return;
			    }
		}
		
		org.teleal.cling.support.playlist.item.ListInfoItem cloneItem = new org.teleal.cling.support.playlist.item.ListInfoItem();
		String originalSource = presetList.get(presetIndex).name;
		String originalUpdateTime = presetList.get(presetIndex).picUrl;
		
		String originalSourceType = presetList.get(presetIndex).source;
		
		// Extra info is empty when the slot held a Douban or Pandora item and is the old slot name
		// otherwise; the clone is built before the slot is overwritten.
		if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(originalSourceType) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(originalSourceType)) {
			cloneItem.setExtraInfo("");
		} else {
			cloneItem.setExtraInfo(originalSource);
		}
		
		presetList.get(presetIndex).name = fragment.selectedStation.name;
		presetList.get(presetIndex).picUrl = fragment.selectedStation.picUrl;
		presetList.get(presetIndex).source = "Pandora";
		
		presetList.get(presetIndex).changed = false;
		fragment.showWaiting();
		// The preset number passed is presetIndex + 1, so slot 0 goes as 1.
		fragment.playTrackList(cloneItem, presetList, presetIndex + 1,
				new PandoraPresetResultCallback(this, originalSource, originalUpdateTime, presetList, presetIndex));
	}
}
