/*
 * Callback receiving the tapped row's position and the history list it indexes.
 */
package com.galsaza.adapter;

import java.util.List;

import com.galsaza.device.CacheEntry;

public interface HistoryDeleteListener {
	public void onHistoryDelete(int position, List<CacheEntry> items);
}
