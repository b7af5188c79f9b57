/*
 * Callback for a cell tap in a classify group: group, cell, all groups.
 */
package com.galsaza.adapter;

import com.galsaza.data.list.ItemList;

import java.util.List;

public interface ClassifyItemListener {
	public void onGroupItemClick(int groupPosition, int itemPosition,
			List<ItemList> items);
}
