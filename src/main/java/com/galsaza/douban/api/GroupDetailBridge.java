/*
 * Turns a detail-grid cell tap into a group click by adding the row index fixed at bind time. It
 * passes the channel adapter's groups and ignores the items list it receives.
 */
package com.galsaza.douban.api;

import org.teleal.cling.support.c.a.b.d.a;

import java.util.List;

class GroupDetailBridge implements DetailClickListener {
	final DoubanChannelAdapter adapter;
	final int groupIndex;

	GroupDetailBridge(DoubanChannelAdapter dcAdapter, int _position) {
		adapter = dcAdapter;
		groupIndex = _position;
	}

	@Override
	public void onDetailClick(int position, List<a> items) {
		if (adapter.groupClickListener != null) {
			adapter.groupClickListener.onGroupClick(groupIndex, position, adapter.groups);
		}
	}
	
}
