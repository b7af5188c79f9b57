/*
 * Receives the b item whose preset play button was tapped.
 */
package com.galsaza.douban.api;

import org.teleal.cling.support.c.a.b.d.b;

public interface ItemClickListener {
	void onItemClick(b item);
}
