/*
 * Callback for a cell tap in one classify grid, with its items.
 */
package com.galsaza.adapter;

import com.galsaza.data.list.ClassifyItem;

import java.util.List;

public interface GroupItemClickListener {
	public void onItemClick(int position, List<ClassifyItem> items);
}
