/*
 * Lifts a grid cell tap up to MainPageAdapter. It ignores the cell list it receives and reports
 * the group position fixed at bind time, the cell position and the adapter's whole classify group
 * list to clickListener.
 */
package com.galsaza.adapter;

import com.galsaza.data.list.ClassifyItem;

import java.util.List;

class ClassifyGroupClickListener implements GroupItemClickListener {

	final int groupPosition;
	final MainPageAdapter adapter;

	ClassifyGroupClickListener(MainPageAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onItemClick(int position, List<ClassifyItem> items) {
		if (adapter.clickListener != null)
			adapter.clickListener.onGroupItemClick(groupPosition, position,
					adapter.classifyGroups);
	}
}
