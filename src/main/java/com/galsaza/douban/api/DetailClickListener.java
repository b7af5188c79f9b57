/*
 * Reports the position of a tapped detail-grid cell together with the whole item list.
 */
package com.galsaza.douban.api;

import org.teleal.cling.support.c.a.b.d.a;

import java.util.List;

public interface DetailClickListener {
	void onDetailClick(int position, List<a> items);
}
