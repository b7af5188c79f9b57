package com.galsaza.view.popup;

import com.galsaza.device.CacheEntry;

/**
 * Called after the popup has dismissed, with the chosen entry or the newly saved one.
 */
public interface HistorySelectListener {
	/**
	 * 当历史选择状态改变
	 * @param entry 历史条目
	 */
	void onSelected(CacheEntry entry);
}
