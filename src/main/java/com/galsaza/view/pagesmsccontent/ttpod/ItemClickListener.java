/*
 * Opens a page for a tapped row according to the current tab: album detail on tab 1, or the
 * singer's song list on tab 2.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.data.device.ChannelInfo;
import com.galsaza.data.info.AlbumItem;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final TabEntranceFragment owner;

	ItemClickListener(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tab 3 rows do nothing here; selections in the grouped list arrive through the
		// ItemSelectListener that onStartLoad sets on the adapter.
		if (TabEntranceFragment.currentTab == 1) {
			// 打开专辑详情页
			List<AlbumItem> items = this.owner.adapter.getEntranceItems();
			if (items != null) {
				// position indexes the adapter's current list directly, so the rows shown must
				// come from that same list.
				AlbumItem aItem = items.get(position);
				this.owner.openAlbumDetail(aItem);
			}
		} else if (TabEntranceFragment.currentTab == 2) {
			// 打开歌手
			List<ChannelInfo> artists = this.owner.adapter.getSingerItems();
			if (artists != null) {
				ChannelInfo channel = artists.get(position);
				this.owner.openSinger(channel);
			}
		} else if (TabEntranceFragment.currentTab == 3) {
		}

	}

}
