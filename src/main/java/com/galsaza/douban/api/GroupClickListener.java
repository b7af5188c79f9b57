/*
 * Reports a tapped channel as its group index, channel index and the full group list.
 */
package com.galsaza.douban.api;

import org.teleal.cling.support.c.a.b.d.f;

import java.util.List;

public interface GroupClickListener {
	void onGroupClick(int groupIndex, int channelIndex, List<f> groups);
}
