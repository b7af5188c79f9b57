/*
 * Receives tab 3's playlist from MusicApi.loadPlaylists and handles it the same way
 * ListDataListener handles its list. The wait message is dropped; an error, a null list, null
 * items or no items show the empty label; anything else goes to updateGroupedAdapter.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.metadata.PlaylistListener;
import com.galsaza.app.WAApplication;
import com.galsaza.data.list.ItemList;

class RankDataListener implements PlaylistListener {

	final TabEntranceFragment owner;

	RankDataListener(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPlaylist(ItemList list) {
		WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
		if (this.owner.handler2 != null) {
			// Cancels updater posts still queued on handler2, so only this result is applied.
			this.owner.handler2.removeCallbacksAndMessages(null);
		}

		if (list == null || list.items == null || list.items.size() == 0) {
			this.owner.emptyLabel.setVisibility(View.VISIBLE);
			this.owner.listView.setVisibility(View.GONE);
		} else {
			this.owner.emptyLabel.setVisibility(View.GONE);
			this.owner.listView.setVisibility(View.VISIBLE);
			this.owner.updateGroupedAdapter(list);
		}

	}

	@Override
	public void onError(Throwable e) {
		WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
		this.owner.emptyLabel.setVisibility(View.VISIBLE);
		this.owner.listView.setVisibility(View.GONE);
		this.owner.refreshAdapter();
	}

}
