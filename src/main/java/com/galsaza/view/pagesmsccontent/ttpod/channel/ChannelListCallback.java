/*
 * When a row's more control is clicked, hands the rows and type to the fragment. It then disables
 * option 0, enables options 4 and 5, refreshes the favorite option and shows the options over the
 * list.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class ChannelListCallback implements OnMoreClickListener {
	final ClassifyDetailFragment fragment;

	ChannelListCallback(ClassifyDetailFragment f) {
		super();

		fragment = f;
	}

	@Override
	public void onMoreClick(int type, List<AlbumInfo> datas) {
		fragment.setSongs(datas, type);
		fragment.setOption0Enabled(false);
		fragment.refreshFavoriteOption();
		fragment.setOption4Enabled(true);
		fragment.setOption5Enabled(true);
		fragment.showOptions(fragment.listView);
	}
}
