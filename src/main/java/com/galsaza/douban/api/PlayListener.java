package com.galsaza.douban.api;

import org.teleal.cling.support.c.a.b.d.b;

public interface PlayListener {
	/**
	 * Called with the station entry whose play button was pressed.
	 */
	void onPlay(b item);
}
