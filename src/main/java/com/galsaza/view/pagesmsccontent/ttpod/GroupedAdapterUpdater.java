/*
 * Fills the entrance list with tab 3's data on handler2, building the groups with
 * groupTracksByAlbum, which also refreshes the genreItems cache.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.data.list.ItemList;

class GroupedAdapterUpdater implements Runnable {

	final TabEntranceFragment owner;
	final ItemList artistGroup;

	GroupedAdapterUpdater(TabEntranceFragment owner, ItemList artistGroup) {
		this.owner = owner;
		this.artistGroup = artistGroup;
	}

	@Override
	public void run() {
		// If the user has left tab 3 by the time this runs, nothing happens: neither the list nor
		// the genreItems cache changes.
		if (TabEntranceFragment.currentTab == 3) {
			// 清空
			this.owner.listView.setAdapter(null);
			this.owner.adapter.clearItems();
			// 添加
			this.owner.adapter.setMode(TabEntranceFragment.currentTab);
			this.owner.adapter
					.setClassifyGroups(this.owner.groupTracksByAlbum(this.artistGroup));
			// 刷新
			this.owner.listView.setAdapter(this.owner.adapter);
			this.owner.adapter.notifyDataSetChanged();
		}
	}

}
