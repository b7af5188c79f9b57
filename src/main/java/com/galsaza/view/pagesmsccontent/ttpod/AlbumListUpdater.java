/*
 * Applies a loaded album list to the entrance list on handler2. It also refreshes the rankItems
 * cache, which TabCheckListener reuses when the user returns to tab 1.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import java.util.List;

class AlbumListUpdater implements Runnable {

	final TabEntranceFragment owner;
	final List list;

	AlbumListUpdater(TabEntranceFragment owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		// The tab is checked when the task runs, not when it was posted. A list that arrives after
		// the user switched tabs is therefore dropped, and the cache stays unchanged.
		if (TabEntranceFragment.currentTab == 1) {
			if (this.owner.rankItems != null) {
				this.owner.rankItems.clear();
				this.owner.rankItems.addAll(list);
			}

			// 清空
			this.owner.listView.setAdapter(null);
			this.owner.adapter.clearItems();
			// 添加
			this.owner.adapter.setMode(TabEntranceFragment.currentTab);
			this.owner.adapter.setEntranceItems(list);
			// 刷新
			this.owner.listView.setAdapter(this.owner.adapter);
			this.owner.adapter.notifyDataSetChanged();
		}
	}

}
