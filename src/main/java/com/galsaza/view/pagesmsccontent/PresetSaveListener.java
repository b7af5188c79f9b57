/*
 * Saves the favorites folder into a device preset slot chosen in the preset dialog. It refuses
 * when another slot already holds the favourites queue, filters the favorites down to playable
 * entries, and overwrites the chosen slot in place. It then sends the list through
 * playTrackListAt, and PresetSaveCallback reports the outcome.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;

class PresetSaveListener implements OnPresetClickListener {
	final FavoriteFragment fragment;

	PresetSaveListener(FavoriteFragment f) {
		this.fragment = f;
	}

	public void onPresetClick(int position, List<KeySlot> items) {
		// At most one slot may hold the favourites queue. The check refuses only when some slot
		// already holds it and the clicked slot is not that one, so saving again onto the same
		// slot is allowed.
		for (int i = 0; i < items.size(); i++) {
			if (org.teleal.cling.support.playlist.source.QueueUtils.isMyFavouriteQueue(items.get(i).source)
					&& "MyFavouriteQueue".equals(items.get(i).name)
					&& !"MyFavouriteQueue".equals(items.get(position).name)) {
				WAApplication.instance.showMessage(fragment.getActivity(), true, 
						fragment.getString(R.string.preset_exists));
				return;
			}
		}
		
		List<AlbumInfo> list = fragment.favoriteStore.getAlbumsInFolder("@Favorite5_@_2_@_0Default");
		List<AlbumInfo> list2 = new ArrayList<AlbumInfo>();
		
		// Keeps entries that have a non-blank playUri and a source type other than remoteLocalId.
		for (AlbumInfo ai : list) {
			if (ai.playUri.trim().length() > 0 && !ai.getSourceType().equals(org.teleal.cling.support.playlist.source.SourceIds.remoteLocalId)) {
				list2.add(ai);
			}
		}
		
		org.teleal.cling.support.playlist.item.ListInfoItem item = new org.teleal.cling.support.playlist.item.ListInfoItem("MyFavouriteQueue", "MyFavouriteQueue");
		// The slot's previous name and picUrl are captured before the overwrite below, so
		// PresetSaveCallback can pass them to the dialog on success.
		final String savedTitle = items.get(position).name;
		final String savedSubtitle = items.get(position).picUrl;
		
		String sourceId = items.get(position).source;
		// Extra info is the previous slot name, except when the previous source is Douban or
		// Pandora, where it is empty.
		if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(sourceId) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(sourceId)) {
			item.setExtraInfo("");
		}
		else {
			item.setExtraInfo(savedTitle);
		}
		// The slot is rewritten before the request finishes. PresetSaveCallback blanks it if the
		// request fails.
		items.get(position).name = "MyFavouriteQueue";
		items.get(position).source = "MyFavouriteQueue";
		items.get(position).picUrl = "";
		items.get(position).changed = false;

		final List<KeySlot> queueItems = items;
		final int queueIndex = position;
		fragment.showWaiting();
		// Passes position + 1, so list position 0 goes out as slot 1.
		fragment.playTrackListAt(item, list2, items, position + 1,
				new PresetSaveCallback(this, savedTitle, savedSubtitle,
						queueItems, queueIndex));
	}
}
