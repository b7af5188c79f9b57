/*
 * Reacts to the tab radio group by storing 1, 2 or 3 for rank, artist or genre in the static
 * TabEntranceFragment.currentTab. Re-checking the current tab does nothing. Switching to a tab
 * whose cache (rankItems, artistItems or genreItems) has entries rebuilds the adapter from that
 * cache and returns. Otherwise the listener falls through to loadCurrentTab to fetch the data.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TabEntranceFragment owner;

	TabCheckListener(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == this.owner.rankRadio.getId()) {
			if (TabEntranceFragment.currentTab == 1) {
				return;
			}

			// Tab1
			TabEntranceFragment.currentTab = 1;
			// The adapter is detached before its items change and reattached after, the same
			// sequence the updater tasks use; the return skips the network load.
			if (this.owner.rankItems != null && this.owner.rankItems.size() > 0) {

				this.owner.listView.setAdapter(null);
				this.owner.adapter.clearItems();
				this.owner.adapter.setMode(TabEntranceFragment.currentTab);
				this.owner.adapter.setEntranceItems(this.owner.rankItems);
				this.owner.listView.setAdapter(this.owner.adapter);
				this.owner.adapter.notifyDataSetChanged();
				return;
			}
		} else if (checkedId == this.owner.artistRadio.getId()) {
			if (TabEntranceFragment.currentTab == 2) {
				return;
			}

			// Tab2
			TabEntranceFragment.currentTab = 2;
			if (this.owner.artistItems != null && this.owner.artistItems.size() > 0) {
				this.owner.listView.setAdapter(null);
				this.owner.adapter.clearItems();
				this.owner.adapter.setMode(TabEntranceFragment.currentTab);
				this.owner.adapter.setSingerItems(this.owner.artistItems);
				this.owner.listView.setAdapter(this.owner.adapter);
				this.owner.adapter.notifyDataSetChanged();
				return;
			}
		} else if (checkedId == this.owner.genreRadio.getId()) {
			if (TabEntranceFragment.currentTab == 3) {
				return;
			}

			// Tab3
			TabEntranceFragment.currentTab = 3;
			if (this.owner.genreItems != null && this.owner.genreItems.size() > 0) {
				this.owner.listView.setAdapter(null);
				this.owner.adapter.clearItems();
				this.owner.adapter.setMode(TabEntranceFragment.currentTab);
				this.owner.adapter.setClassifyGroups(this.owner.genreItems);
				this.owner.listView.setAdapter(this.owner.adapter);
				this.owner.adapter.notifyDataSetChanged();
				return;
			}
		}

		// 加载当前列表
		this.owner.loadCurrentTab();

	}
}
