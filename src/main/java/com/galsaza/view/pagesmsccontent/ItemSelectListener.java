/*
 * Turns a queue row tap into playback of that row; playItem looks the item up by position in the
 * fragment's own adapter and ignores the passed list.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.QueueItemListener;
import com.galsaza.device.AlbumInfo;

class ItemSelectListener implements QueueItemListener {

	final MenuContentFragment fragment;

	ItemSelectListener(MenuContentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onQueueItemClick(int position, List<AlbumInfo> infos) {
		fragment.playItem(position);
	}
}
