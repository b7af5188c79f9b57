/*
 * Handles a click on a preset slot. If another local-source slot already holds this album's preset
 * name, it refuses. Otherwise it builds a ListInfoItem for the fragment's song list and rewrites
 * the clicked slot in place. It then asks the fragment to store the preset, handing the slot's
 * previous name and picture to PresetCallback.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class PresetAdder implements OnPresetClickListener {
	final AlbumDetailFragment fragment;

	PresetAdder(AlbumDetailFragment f) {
		fragment = f;
	}

	@Override
	public void onPresetClick(int position, List<org.teleal.cling.support.c.a.c.KeySlot> items) {
		String presetId;

		// Only slots that QueueUtils.isLocalSource accepts are checked. A match at position itself
		// is allowed, so saving again into the same slot goes through.
		for (int i=0; i<items.size(); i++) {
			if (!org.teleal.cling.support.playlist.source.QueueUtils.isLocalSource(items.get(i).source)) {
				continue;
			}

			// the same preset is already stored in another slot
			presetId = fragment.title + "_#~ttdt";
			if (presetId.equals(items.get(i).name) && !presetId.equals(items.get(position).name)) {
				WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.preset_exists));
				return;
			}
		}

		// queueId fills the single %s, and the page is fixed at 1.
		String url = String.format("http://api.dongting.com/channel/ranklist/%s/songs?page=1",
				"" + fragment.queueId);

		org.teleal.cling.support.playlist.item.ListInfoItem it = new org.teleal.cling.support.playlist.item.ListInfoItem(fragment.title + "_#~ttdt",
				org.teleal.cling.support.playlist.source.SourceIds.localSourceName, url);
		it.setRange(fragment.searchPage, fragment.totalCount);
		// Read before the slot is overwritten below, so PresetCallback gets the old name and
		// picture.
		String id = items.get(position).name;
		String iconUri = items.get(position).picUrl;
		String source = items.get(position).source;
		// Extra info is blank for the two source kinds tested here; otherwise it is the old slot
		// name.
		if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(source) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(source)) {
			it.setExtraInfo("");
		} else {
			it.setExtraInfo(id);
		}

		items.get(position).name = fragment.title + "_#~ttdt";
		items.get(position).source = "天天动听";
		items.get(position).picUrl = fragment.imageUrl;
		items.get(position).changed = false;

		fragment.showWaiting();

		// The slot index goes one-based, so position 2 is sent as 3.
		fragment.playTrackListFrom(it, fragment.adapter.getItems(), items, position+1, new PresetCallback(this, id, iconUri, items, position));
	}
}
