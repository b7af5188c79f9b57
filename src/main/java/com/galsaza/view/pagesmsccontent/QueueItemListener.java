/*
 * Plays the favorites when a row is clicked. It unwraps the header-wrapped adapter, starts the
 * MyFavouriteQueue segment from the clicked index and closes the music pager.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.HeaderViewListAdapter;

import java.util.List;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.DeviceListUtils;

class QueueItemListener implements OnItemClickListener {
	private final FavoriteFragment fragment;
	
	QueueItemListener(FavoriteFragment f) {
		this.fragment = f;
	}

	public void onItemClick(final int index, final List<AlbumInfo> items) {
		ListAdapterWrapper adapter = (fragment.listView.getAdapter() instanceof HeaderViewListAdapter)?
				(ListAdapterWrapper) (((HeaderViewListAdapter) fragment.listView.getAdapter())).getWrappedAdapter()
					: (ListAdapterWrapper) fragment.listView.getAdapter();
		// Plays the adapter's own item list rather than the items argument, with device URLs fixed
		// by DeviceListUtils.
		PlaybackHelper.playSegment("MyFavouriteQueue", "MyFavouriteQueue", "", 
			DeviceListUtils.fixDeviceUrls(adapter.getItems()), index);
		fragment.closeMusicPager();
	}
}
