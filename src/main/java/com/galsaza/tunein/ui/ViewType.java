/*
 * Picks the cover source in BrowseAdapter: bundled icons by row for TYPE_MAIN, item images for
 * TYPE_LINKS.
 */
package com.galsaza.tunein.ui;

public enum ViewType {

	TYPE_MAIN, 

	TYPE_LINKS;
	
}
