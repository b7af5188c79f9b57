/*
 * Callback pair for browse requests: the raw body plus the parsed root on success, or the error on
 * failure.
 */
package com.galsaza.tunein;

import com.galsaza.tunein.ui.TuneRadioItem;

public interface BrowseListener {

	void onBrowseResult(String sourceData, TuneRadioItem root);
	void onBrowseError(Throwable error);
	
}
