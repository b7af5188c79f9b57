/*
 * Receives the clicked row position together with the adapter's whole item list.
 */
package com.galsaza.pandora;

import java.util.List;

public interface BrowseItemListener {

	void onItemClick(int onClickPosition, List<org.teleal.cling.support.c.a.b.d.a> list);

}
