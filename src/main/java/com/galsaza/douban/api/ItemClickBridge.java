/*
 * Forwards a play request from any row's grid to the channel adapter's itemClickListener, which is
 * read at call time. A null listener means the request is dropped.
 */
package com.galsaza.douban.api;

import org.teleal.cling.support.c.a.b.d.b;

class ItemClickBridge implements PlayListener {
	
	final DoubanChannelAdapter adapter;
	
	ItemClickBridge(DoubanChannelAdapter channelAdapter) {
		adapter = channelAdapter;
		
	}

	@Override
	public void onPlay(b item) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(item);
		}
		
	}

}
