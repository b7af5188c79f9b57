/*
 * Receives the outcome of an access-point scan request: the raw reply with its parsed list, or the
 * error.
 */
package com.galsaza.command;

import com.galsaza.device.ApScanItem;

import java.util.List;

public interface ApListListener {
	
	void onApList(String rawdata, List<ApScanItem> aplist);
	void onError(Throwable throwable);
}
