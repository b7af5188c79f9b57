package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.douban.api.ItemClickListener;
import com.galsaza.service.PlaybackHelper;

/**
 * A station's play button: the speaker plays that station's queue from its first track.
 */
class StationPlayListener implements ItemClickListener {
	final LoginResultFragment fragment;

	StationPlayListener(LoginResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(org.teleal.cling.support.c.a.b.d.b item) {
		PlaybackHelper.playQueueIndex(item.name, 0);
		fragment.closeMusicPager();
	}
}
