/*
 * Receives parsed catalog items, null for an empty array, or the failure.
 */
package com.galsaza.ximalaya;

import java.util.List;

public interface CatalogListener {
	void onItems(List<CatalogItem> items);
	void onError(Throwable throwable);
}
