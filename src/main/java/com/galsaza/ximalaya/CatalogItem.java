/*
 * Serializable list entry whose id is 0, strings empty and selected false unless a parser sets
 * them.
 */
package com.galsaza.ximalaya;

import java.io.Serializable;

public class CatalogItem implements Serializable {

	public long id = 0;
	public String title = "";
	public String coverUrl = "";
	public boolean selected = false;
}
